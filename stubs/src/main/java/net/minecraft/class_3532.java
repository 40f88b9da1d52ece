package net.minecraft;

/** Stand-in for Minecraft's MathHelper (class_3532). */
public final class class_3532 {
    private class_3532() { }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}
