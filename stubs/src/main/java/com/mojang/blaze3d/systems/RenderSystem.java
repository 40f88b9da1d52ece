package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_276;
import net.minecraft.class_289;
import net.minecraft.class_2960;
import net.minecraft.class_5944;

/**
 * Stand-in for Minecraft's RenderSystem: keeps the render state that draws are made with; class_286
 * prints the shader, texture and target, and blend is only recorded. No OpenGL. The caller is always on the
 * render thread, so recorded calls run at once.
 */
public final class RenderSystem {
    public static boolean blend;
    public static class_5944 shader;
    /** Shader texture 0, which a draw binds to the program's Sampler0. */
    public static Object texture;
    /** Null for the screen. */
    public static class_276 writeTarget;
    private static final class_289 TESSELLATOR = new class_289();

    private RenderSystem() { }

    public static void recordRenderCall(Runnable call) {
        call.run();
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void setShaderTexture(int unit, class_2960 id) {
        texture = id;
    }

    public static void setShaderTexture(int unit, int id) {
        texture = "framebuffer " + id;
    }

    public static void setShader(Supplier<class_5944> program) {
        shader = program.get();
    }

    public static class_289 renderThreadTesselator() {
        return TESSELLATOR;
    }
}
