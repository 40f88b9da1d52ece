package net.minecraft;

/** Stand-in for Minecraft's Keyboard (class_309): holds the clipboard. */
public class class_309 {
    private String clipboard = "";

    public void method_1455(String text) {
        clipboard = text;
    }

    public String method_1460() {
        return clipboard;
    }
}
