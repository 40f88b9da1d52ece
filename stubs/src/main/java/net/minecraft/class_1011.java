package net.minecraft;

/** Stand-in for Minecraft's NativeImage (class_1011): only the size of a loaded image. */
public record class_1011(int method_4307, int method_4323) { }
