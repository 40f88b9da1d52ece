package net.minecraft;

/** Stand-in for Minecraft's Tessellator (class_289). */
public class class_289 {
    public class_287 method_60827(class_293.class_5596 mode, class_293 format) {
        return new class_287(mode, format);
    }
}
