package net.minecraft;

/** Stand-in for Minecraft's PositionedSoundInstance (class_1109): a sound and its pitch. */
public record class_1109(class_3414 sound, float pitch) {
    public static class_1109 method_47978(class_3414 sound, float pitch) {
        return new class_1109(sound, pitch);
    }

    @Override
    public String toString() {
        return sound.id() + " pitch " + pitch;
    }
}
