package net.minecraft;

/** Stand-in for Minecraft's VertexFormats (class_290). */
public final class class_290 {
    public static final class_293 field_1585 = class_293.method_60833()
            .method_60842("Position", class_296.field_52107)
            .method_60842("UV0", class_296.field_52109)
            .method_60840();

    private class_290() { }
}
