package net.minecraft;

/** Stand-in for Minecraft's DiffuseLighting (class_308): GUI lighting switches, with nothing to light. */
public final class class_308 {
    private class_308() { }

    public static void method_24210() { }

    public static void method_24211() { }
}
