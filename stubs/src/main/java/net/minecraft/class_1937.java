package net.minecraft;

/** Stand-in for Minecraft's World (class_1937): only passed along. */
public class class_1937 { }
