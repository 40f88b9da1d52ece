package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import stubs.HostLog;

/**
 * Stand-in for Minecraft's DrawContext (class_332): draws nothing, but prints one line per draw
 * call through HostLog. Holds the scissor stack that the mod's mixins read.
 */
public class class_332 {
    private final class_332.class_8214 field_44659 = new class_332.class_8214();
    private final class_4587 matrices = new class_4587();
    private final class_4597.class_4598 vertexConsumers = new class_4597.class_4598();

    /** Stand-in for the game's ScissorStack. */
    public static class class_8214 {
        private final Deque<class_8030> field_43099 = new ArrayDeque<>();

        /**
         * Pushes the rectangle as given, while the game's stack pushes its intersection with the
         * current top, so nested scissors do not narrow here.
         */
        public class_8030 method_49698(class_8030 rect) {
            field_43099.addLast(rect);
            return rect;
        }

        public class_8030 method_49699() {
            return field_43099.removeLast();
        }
    }

    private static String color(int argb) {
        return String.format("#%08X", argb);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        field_44659.method_49698(new class_8030(x1, y1, x2 - x1, y2 - y1));
        HostLog.print("scissor push " + x1 + "," + y1 + " to " + x2 + "," + y2);
    }

    public void method_44380() {
        field_44659.method_49699();
        HostLog.print("scissor pop");
    }

    public void method_52706(class_2960 sprite, int x, int y, int width, int height) {
        HostLog.print("sprite " + sprite + " at " + x + "," + y + " size " + width + "x" + height);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        HostLog.print("texture " + texture + " at " + x + "," + y + " size " + width + "x" + height
                + " uv " + u + "," + v + " of " + textureWidth + "x" + textureHeight);
    }

    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        return method_35720(renderer, new class_5481(text), x, y, color);
    }

    public int method_35720(class_327 renderer, class_5481 text, int x, int y, int color) {
        HostLog.print("text \"" + text.string() + "\" at " + x + "," + y + " color " + color(color));
        return x + renderer.method_30880(text);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        HostLog.print("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " color " + color(color));
    }

    public void method_51739(class_1921 layer, int x1, int y1, int x2, int y2, int color) {
        HostLog.print("fill " + layer + " " + x1 + "," + y1 + " to " + x2 + "," + y2 + " color " + color(color));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        HostLog.print("item " + stack + " at " + x + "," + y);
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public class_4597.class_4598 method_51450() {
        return vertexConsumers;
    }

    /**
     * Does nothing here, whereas the game's draw() flushes buffered drawing.
     */
    public void method_51452() { }
}
