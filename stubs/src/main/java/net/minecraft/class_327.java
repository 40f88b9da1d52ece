package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's TextRenderer (class_327): measures, trims and wraps from the text itself,
 * with every glyph 6 wide and a line 9 high.
 */
public class class_327 {
    public static final int GLYPH_WIDTH = 6;
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.length() * GLYPH_WIDTH;
    }

    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }

    public int method_30880(class_5481 text) {
        return method_1727(text.string());
    }

    /** The longest start of the text that fits the width. */
    public String method_27523(String text, int width) {
        return text.substring(0, Math.clamp(width / GLYPH_WIDTH, 0, text.length()));
    }

    public class_5348 method_1714(class_5348 text, int width) {
        return class_2561.method_43470(method_27523(text.getString(), width));
    }

    /** Breaks at spaces and newlines so that each line fits the width; longer words are cut. */
    public List<class_5481> method_1728(class_5348 text, int width) {
        int perLine = Math.max(1, width / GLYPH_WIDTH);
        List<class_5481> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                if (!line.isEmpty() && line.length() + 1 + word.length() > perLine) {
                    lines.add(new class_5481(line.toString()));
                    line.setLength(0);
                }
                if (!line.isEmpty()) line.append(' ');
                line.append(word);
                while (line.length() > perLine) {
                    lines.add(new class_5481(line.substring(0, perLine)));
                    line.delete(0, perLine);
                }
            }
            lines.add(new class_5481(line.toString()));
        }
        return lines;
    }

    public int method_44378(class_5348 text, int width) {
        return method_1728(text, width).size() * field_2000;
    }
}
