package net.minecraft;

/** Stand-in for Minecraft's LivingEntity (class_1309): its type, height and head yaw. */
public class class_1309 {
    public final class_1299<?> type;
    public float field_6241;

    class_1309(class_1299<?> type) {
        this.type = type;
    }

    public float method_17682() {
        return type.height;
    }
}
