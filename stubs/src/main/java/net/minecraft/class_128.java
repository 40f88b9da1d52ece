package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's CrashReport (class_128): a title, a cause and its sections. */
public class class_128 {
    final String title;
    final Throwable cause;
    final List<class_129> sections = new ArrayList<>();

    /**
     * Keeps only the title and cause, unlike Minecraft's CrashReport, which also gathers system
     * details.
     */
    private class_128(String title, Throwable cause) {
        this.title = title;
        this.cause = cause;
    }

    public static class_128 method_560(Throwable cause, String title) {
        return new class_128(title, cause);
    }

    public class_129 method_562(String name) {
        class_129 section = new class_129(name);
        sections.add(section);
        return section;
    }
}
