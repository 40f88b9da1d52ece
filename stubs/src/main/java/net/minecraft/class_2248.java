package net.minecraft;

/** Stand-in for Minecraft's Block (class_2248): its item is the one registered under the same id. */
public class class_2248 {
    public class_1792 method_8389() {
        return class_7923.field_41178.method_17966(class_7923.field_41175.method_10221(this)).orElseThrow();
    }
}
