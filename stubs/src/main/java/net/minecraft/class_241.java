package net.minecraft;

/** Stand-in for Minecraft's Vec2f (class_241). */
public record class_241(float field_1343, float field_1342) { }
