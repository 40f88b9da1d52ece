package net.minecraft;

/** Stand-in for Minecraft's StringHelper (class_3544). */
public final class class_3544 {
    private class_3544() { }

    /** Printable characters other than the formatting sign. */
    public static boolean method_57175(char c) {
        return c != '\u00a7' && c >= ' ' && c != 127;
    }
}
