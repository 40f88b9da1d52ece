package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's BuiltBuffer (class_9801): vertices of x, y, z, u, v. */
public record class_9801(class_293.class_5596 mode, class_293 format, List<float[]> vertices) { }
