package net.minecraft;

/** Stand-in for Minecraft's Screen (class_437): its static key helpers, over modifier state the host sets. */
public abstract class class_437 {
    public static boolean shiftDown, controlDown, altDown;

    public static boolean method_25442() {
        return shiftDown;
    }

    /**
     * Reads only the controlDown field, while the game checks the Command keys on macOS.
     */
    public static boolean method_25441() {
        return controlDown;
    }

    private static boolean isShortcut(int keyCode, int key) {
        return keyCode == key && controlDown && !shiftDown && !altDown;
    }

    public static boolean method_25439(int keyCode) {
        return isShortcut(keyCode, 65);
    }

    public static boolean method_25438(int keyCode) {
        return isShortcut(keyCode, 67);
    }

    public static boolean method_25437(int keyCode) {
        return isShortcut(keyCode, 86);
    }

    public static boolean method_25436(int keyCode) {
        return isShortcut(keyCode, 88);
    }
}
