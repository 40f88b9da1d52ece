package net.minecraft;

/** Stand-in for Minecraft's RenderLayer (class_1921): the GUI layers the code names. */
public record class_1921(String name) {
    public static class_1921 method_51786() {
        return new class_1921("gui_text_highlight");
    }

    public static class_1921 method_51785() {
        return new class_1921("gui_overlay");
    }

    @Override
    public String toString() {
        return name;
    }
}
