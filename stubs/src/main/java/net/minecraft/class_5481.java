package net.minecraft;

/** Stand-in for Minecraft's OrderedText (class_5481): text laid out for drawing, here its plain string. */
public record class_5481(String string) { }
