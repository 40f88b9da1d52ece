package net.minecraft;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Minecraft's Text (class_2561): a literal string or a translation key with its
 * arguments, translated through class_2477. Texts compare by content.
 */
public interface class_2561 extends class_5348 {
    static class_2561 method_43473() {
        return method_43470("");
    }

    static class_2561 method_43470(String string) {
        return new Literal(string);
    }

    static class_2561 method_43471(String key) {
        return new Translatable(key, List.of());
    }

    static class_2561 method_43469(String key, Object... args) {
        return new Translatable(key, List.of(args));
    }

    default class_5481 method_30937() {
        return new class_5481(getString());
    }

    record Literal(String getString) implements class_2561 { }

    record Translatable(String key, List<Object> args) implements class_2561 {
        private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");

        /**
         * Only %s and %n$s are filled; %% stays doubled and a missing argument becomes empty,
         * where the game prints % and leaves such a translation unfilled.
         */
        @Override
        public String getString() {
            Matcher matcher = ARG.matcher(class_2477.method_10517().method_48307(key));
            StringBuilder out = new StringBuilder();
            int next = 0;
            while (matcher.find()) {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
                Object arg = index < args.size() ? args.get(index) : "";
                matcher.appendReplacement(out, Matcher.quoteReplacement(arg instanceof class_5348 text ? text.getString() : String.valueOf(arg)));
            }
            return matcher.appendTail(out).toString();
        }
    }
}
