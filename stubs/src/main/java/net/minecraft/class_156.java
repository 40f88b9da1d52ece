package net.minecraft;

/** Stand-in for Minecraft's Util (class_156): the millisecond clock, which the host may move on. */
public final class class_156 {
    public static long clockOffset;

    private class_156() { }

    public static long method_658() {
        return System.nanoTime() / 1_000_000L + clockOffset;
    }
}
