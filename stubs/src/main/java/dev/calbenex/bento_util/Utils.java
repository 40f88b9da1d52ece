package dev.calbenex.bento_util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1923;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Stand-in for Bento Util's Utils: parsers that return null on bad text, and stringify, whose
 * output the matching parser reads back. Vectors are written "x, y, z".
 */
public final class Utils {
    private Utils() { }

    @Nullable
    private static <T> T tryParse(String text, Function<String, T> parser) {
        try {
            return parser.apply(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Nullable
    public static Byte tryParseByte(String text) {
        return tryParse(text, Byte::valueOf);
    }

    @Nullable
    public static Short tryParseShort(String text) {
        return tryParse(text, Short::valueOf);
    }

    @Nullable
    public static BigInteger tryParseBigInteger(String text) {
        return tryParse(text, BigInteger::new);
    }

    @Nullable
    public static BigDecimal tryParseBigDecimal(String text) {
        return tryParse(text, BigDecimal::new);
    }

    /** The parts of a vector, or null when one is bad or their count is not the one asked for. */
    @Nullable
    private static <T> List<T> parts(String text, int count, Function<String, T> parser) {
        String[] parts = text.trim().split("\\s*,\\s*|\\s+");
        if (parts.length != count) return null;
        List<T> values = new ArrayList<>();
        for (String part : parts) {
            T value = tryParse(part, parser);
            if (value == null) return null;
            values.add(value);
        }
        return values;
    }

    @Nullable
    public static class_2338 tryParseBlockPos(String text) {
        List<Integer> v = parts(text, 3, Integer::valueOf);
        return v == null ? null : new class_2338(v.get(0), v.get(1), v.get(2));
    }

    @Nullable
    public static class_1923 tryParseChunkPos(String text) {
        List<Integer> v = parts(text, 2, Integer::valueOf);
        return v == null ? null : new class_1923(v.get(0), v.get(1));
    }

    @Nullable
    public static class_2382 tryParseVec3i(String text) {
        List<Integer> v = parts(text, 3, Integer::valueOf);
        return v == null ? null : new class_2382(v.get(0), v.get(1), v.get(2));
    }

    @Nullable
    public static class_243 tryParseVec3d(String text) {
        List<Double> v = parts(text, 3, Double::valueOf);
        return v == null ? null : new class_243(v.get(0), v.get(1), v.get(2));
    }

    @Nullable
    public static class_241 tryParseVec2f(String text) {
        List<Float> v = parts(text, 2, Float::valueOf);
        return v == null ? null : new class_241(v.get(0), v.get(1));
    }

    /** Plain digits, never an exponent, so the decimal input patterns accept it. */
    private static String plain(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** A float's own shortest digits, not those of the double it widens to. */
    private static String plain(float value) {
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    public static String stringify(class_1792 item) {
        return class_7923.field_41178.method_10221(item).toString();
    }

    public static String stringify(class_2248 block) {
        return class_7923.field_41175.method_10221(block).toString();
    }

    public static String stringify(class_1299<?> entityType) {
        return class_7923.field_41177.method_10221(entityType).toString();
    }

    public static String stringify(class_2382 vec) {
        return vec.method_10263() + ", " + vec.method_10264() + ", " + vec.method_10260();
    }

    public static String stringify(class_1923 pos) {
        return pos.field_9181() + ", " + pos.field_9180();
    }

    public static String stringify(class_243 vec) {
        return plain(vec.field_1352()) + ", " + plain(vec.field_1351()) + ", " + plain(vec.field_1350());
    }

    public static String stringify(class_241 vec) {
        return plain(vec.field_1343()) + ", " + plain(vec.field_1342());
    }
}
