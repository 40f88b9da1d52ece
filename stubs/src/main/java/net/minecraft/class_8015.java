package net.minecraft;

/** Stand-in for Minecraft's GuiNavigationType (class_8015): none, mouse, arrow keys, tab. */
public enum class_8015 {
    field_41777, field_41778, field_41779, field_41780;

    public boolean method_48183() {
        return this == field_41779 || this == field_41780;
    }
}
