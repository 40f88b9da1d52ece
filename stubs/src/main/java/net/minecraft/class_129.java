package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's CrashReportSection (class_129): named details. */
public class class_129 {
    final String name;
    final Map<String, String> details = new LinkedHashMap<>();

    class_129(String name) {
        this.name = name;
    }

    public class_129 method_577(String key, class_7579<String> value) {
        // Only an Exception is caught here, unlike Minecraft, which records any Throwable as the
        // detail.
        try {
            details.put(key, value.call());
        } catch (Exception e) {
            details.put(key, "~~ERROR~~ " + e);
        }
        return this;
    }
}
