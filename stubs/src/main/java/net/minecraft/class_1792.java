package net.minecraft;

/** Stand-in for Minecraft's Item (class_1792): named by its registry id. */
public class class_1792 {
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    public class_2561 method_7848() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return class_2561.method_43471("item." + id.method_12836() + "." + id.method_12832());
    }
}
