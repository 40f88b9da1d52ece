package net.minecraft;

/** Stand-in for Minecraft's ItemStack (class_1799): one of an item; air is empty. */
public class class_1799 {
    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_7960() {
        return toString().equals("minecraft:air");
    }

    public class_1792 method_7909() {
        return item;
    }

    public Object method_57353() {
        return "{}";
    }

    public boolean method_7958() {
        return false;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(item));
    }
}
