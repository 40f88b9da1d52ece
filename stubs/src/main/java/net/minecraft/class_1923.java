package net.minecraft;

/** Stand-in for Minecraft's ChunkPos (class_1923). */
public record class_1923(int field_9181, int field_9180) { }
