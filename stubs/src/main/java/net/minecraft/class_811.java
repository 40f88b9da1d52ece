package net.minecraft;

/** Stand-in for Minecraft's ModelTransformationMode (class_811): the GUI mode. */
public enum class_811 { field_4317 }
