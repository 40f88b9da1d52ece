package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.stream.Collectors;

import stubs.HostLog;

/** Stand-in for Minecraft's BufferRenderer (class_286): prints the draw with the render state in force. */
public final class class_286 {
    private class_286() { }

    /**
     * Only prints here; the game uploads the buffer and draws it.
     */
    public static void method_43433(class_9801 buffer) {
        String vertices = buffer.vertices().stream()
                .map(v -> "(" + v[0] + "," + v[1] + " uv " + v[3] + "," + v[4] + ")")
                .collect(Collectors.joining(" "));
        HostLog.print("draw " + buffer.mode() + " " + buffer.format() + " with " + RenderSystem.shader
                + " texture " + RenderSystem.texture + " into " + (RenderSystem.writeTarget == null ? "screen" : RenderSystem.writeTarget)
                + ": " + vertices);
    }
}
