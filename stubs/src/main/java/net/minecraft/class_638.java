package net.minecraft;

/** Stand-in for Minecraft's ClientWorld (class_638): only passed along. */
public class class_638 extends class_1937 { }
