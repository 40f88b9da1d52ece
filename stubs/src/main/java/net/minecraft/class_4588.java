package net.minecraft;

/** Stand-in for Minecraft's VertexConsumer (class_4588). */
public interface class_4588 {
    class_4588 method_22913(float u, float v);
}
