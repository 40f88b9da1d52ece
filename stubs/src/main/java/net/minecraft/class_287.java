package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Stand-in for Minecraft's BufferBuilder (class_287): collects transformed vertices with their UVs. */
public class class_287 implements class_4588 {
    private final class_293.class_5596 mode;
    private final class_293 format;
    private final List<float[]> vertices = new ArrayList<>();

    class_287(class_293.class_5596 mode, class_293 format) {
        this.mode = mode;
        this.format = format;
    }

    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f position = matrix.transformPosition(new Vector3f(x, y, z));
        vertices.add(new float[] {position.x, position.y, position.z, 0, 0});
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        float[] vertex = vertices.getLast();
        vertex[3] = u;
        vertex[4] = v;
        return this;
    }

    /**
     * An empty builder yields an empty draw here; the game throws IllegalStateException.
     */
    public class_9801 method_60800() {
        return new class_9801(mode, format, List.copyOf(vertices));
    }
}
