package net.minecraft;

/** Stand-in for Minecraft's GuiNavigation (class_8023); class_8025 is the Tab key's. */
public interface class_8023 {
    record class_8025(boolean forward) implements class_8023 { }
}
