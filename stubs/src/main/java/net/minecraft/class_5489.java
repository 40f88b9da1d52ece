package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's MultilineText (class_5489): texts wrapped by width, drawn line by line. */
public class class_5489 {
    private final class_327 renderer;
    private final List<class_5481> lines;

    private class_5489(class_327 renderer, List<class_5481> lines) {
        this.renderer = renderer;
        this.lines = lines;
    }

    public static class_5489 method_61132(class_327 renderer, int width, int maxLines, class_2561... texts) {
        List<class_5481> lines = new ArrayList<>();
        for (class_2561 text : texts) lines.addAll(renderer.method_1728(text, width));
        return new class_5489(renderer, lines.subList(0, Math.min(maxLines, lines.size())));
    }

    public int method_30887() {
        return lines.size();
    }

    public int method_30893(class_332 context, int x, int y, int lineHeight, int color) {
        for (class_5481 line : lines) {
            context.method_35720(renderer, line, x, y, color);
            y += lineHeight;
        }
        return y;
    }
}
