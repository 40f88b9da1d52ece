package net.minecraft;

import org.joml.Matrix4f;

import stubs.HostLog;

/** Stand-in for Minecraft's ItemRenderer (class_918): prints where the matrices put the item. */
public class class_918 {
    public class_1087 method_4019(class_1799 stack, class_1937 world, class_1309 entity, int seed) {
        // The result rests only on whether the stack's text names a block in this registry.
        return new class_1087(class_7923.field_41175.method_17966(class_2960.method_12829(stack.toString())).isPresent());
    }

    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay, class_1087 model) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        HostLog.print("item " + stack + " centred at " + matrix.m30() + "," + matrix.m31() + " size " + matrix.m00());
    }
}
