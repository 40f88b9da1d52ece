package net.minecraft;

/** Stand-in for Minecraft's ClickableWidget (class_339): only named as a type. */
public abstract class class_339 { }
