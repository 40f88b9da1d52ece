package dev.calbenex.bento_util;

import net.minecraft.class_124;

import org.jetbrains.annotations.Nullable;

/**
 * Stand-in for Bento Util's Color: an ARGB colour, read from and written as a hex code of six
 * digits, or eight with alpha first.
 */
public record Color(int argb) {
    public static final Color WHITE = ofRgb(0xFFFFFF);

    /** Always opaque. */
    public static Color ofRgb(int rgb) {
        return new Color(0xFF000000 | rgb);
    }

    public static Color ofFormatting(class_124 formatting) {
        return ofRgb(formatting.method_532());
    }

    public static boolean isValidHexCode(String code) {
        return code.matches("#?([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
    }

    @Nullable
    public static Color tryParseHexCode(String code) {
        if (!isValidHexCode(code)) return null;
        String digits = code.startsWith("#") ? code.substring(1) : code;
        int value = Integer.parseUnsignedInt(digits, 16);
        return digits.length() == 6 ? ofRgb(value) : new Color(value);
    }

    public String asHexCode(boolean alpha) {
        return alpha ? String.format("#%08X", argb) : String.format("#%06X", argb & 0xFFFFFF);
    }
}
