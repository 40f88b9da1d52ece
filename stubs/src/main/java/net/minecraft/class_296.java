package net.minecraft;

/** Stand-in for Minecraft's VertexFormatElement (class_296). */
public record class_296(int id, int uvIndex, class_296.class_297 type, class_296.class_298 usage, int count) {
    public static final class_296 field_52107 = method_60845(0, 0, class_297.field_1623, class_298.field_1633, 3);
    public static final class_296 field_52109 = method_60845(2, 0, class_297.field_1623, class_298.field_1636, 2);

    public static class_296 method_60845(int id, int uvIndex, class_297 type, class_298 usage, int count) {
        return new class_296(id, uvIndex, type, usage, count);
    }

    /** Stand-in for the component type: float. */
    public enum class_297 { field_1623 }

    /** Stand-in for the usage: position or texture coordinates. */
    public enum class_298 { field_1633, field_1636 }
}
