package net.minecraft;

/** Stand-in for Minecraft's Vec3d (class_243). */
public record class_243(double field_1352, double field_1351, double field_1350) { }
