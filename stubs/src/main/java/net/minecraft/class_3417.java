package net.minecraft;

/** Stand-in for Minecraft's SoundEvents (class_3417): the sounds the code plays. */
public final class class_3417 {
    public static final class_3414 field_15015 = new class_3414(class_2960.method_60656("ui.button.click"));

    private class_3417() { }
}
