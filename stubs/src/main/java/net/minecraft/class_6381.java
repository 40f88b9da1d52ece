package net.minecraft;

/** Stand-in for Minecraft's NarrationPart (class_6381): the hint part, where tooltips go. */
public enum class_6381 { field_33791 }
