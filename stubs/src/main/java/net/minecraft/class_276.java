package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

/** Stand-in for Minecraft's Framebuffer (class_276): a numbered target that draws can be sent into. */
public abstract class class_276 {
    private static int nextId = 1;
    public final int id = nextId++;

    public void method_1236(float r, float g, float b, float a) { }

    public void method_1230(boolean mac) { }

    public void method_1235(boolean setViewport) {
        RenderSystem.writeTarget = this;
    }

    /** Deletes the framebuffer; the stand-in holds nothing to release. */
    public void method_1238() { }

    public void method_1240() {
        RenderSystem.writeTarget = null;
    }

    public int method_30277() {
        return id;
    }

    @Override
    public String toString() {
        return "framebuffer " + id;
    }
}
