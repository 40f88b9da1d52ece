package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's VertexFormat (class_293): named elements in order. */
public class class_293 {
    private final Map<String, class_296> elements;

    private class_293(Map<String, class_296> elements) {
        this.elements = elements;
    }

    public static class_9803 method_60833() {
        return new class_9803();
    }

    /** Stand-in for VertexFormat.Builder. */
    public static class class_9803 {
        private final Map<String, class_296> elements = new LinkedHashMap<>();

        public class_9803 method_60842(String name, class_296 element) {
            elements.put(name, element);
            return this;
        }

        public class_293 method_60840() {
            return new class_293(new LinkedHashMap<>(elements));
        }
    }

    /** Stand-in for VertexFormat.DrawMode: quads. */
    public enum class_5596 { field_27382 }

    @Override
    public String toString() {
        return String.join("+", elements.keySet());
    }
}
