package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import stubs.HostLog;

/** Stand-in for Minecraft's InventoryScreen (class_490): its entity drawing, printed. */
public final class class_490 {
    private class_490() { }

    public static void method_48472(class_332 context, float x, float y, float size, Vector3f translation, Quaternionf rotation, Quaternionf cameraAngle, class_1309 entity) {
        // Prints only and ignores translation and both rotations, unlike the game, which renders.
        HostLog.print("entity " + entity.type + " at " + x + "," + y + " size " + size);
    }
}
