package net.minecraft;

/**
 * Stand-in for Minecraft's MinecraftClient (class_310): the one client, with what the code reaches
 * through it. The host sets the navigation type and the world.
 */
public class class_310 {
    public static final boolean field_1703 = System.getProperty("os.name").startsWith("Mac");
    private static class_310 instance;

    public final class_327 field_1772 = new class_327();
    public final class_309 field_1774 = new class_309();
    public final class_757 field_1773 = new class_757();
    /** Null on the title screen. */
    public class_638 field_1687;
    public class_8015 navigationType = class_8015.field_41778;

    private final class_1144 soundManager = new class_1144();
    private final class_3300 resourceManager = new class_3300();
    private final class_1060 textureManager = new class_1060(resourceManager);
    private final class_918 itemRenderer = new class_918();
    private final class_276 framebuffer = new class_6367(854, 480, true, field_1703);

    public static synchronized class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_8015 method_48186() {
        return navigationType;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public class_276 method_1522() {
        return framebuffer;
    }
}
