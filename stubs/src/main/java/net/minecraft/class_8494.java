package net.minecraft;

/** Stand-in for Minecraft's KeyCodes (class_8494). */
public final class class_8494 {
    private class_8494() { }

    /** Enter, Space and keypad Enter. */
    public static boolean method_51255(int keyCode) {
        return keyCode == 257 || keyCode == 32 || keyCode == 335;
    }
}
