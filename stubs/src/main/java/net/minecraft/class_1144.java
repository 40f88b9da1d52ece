package net.minecraft;

import stubs.HostLog;

/** Stand-in for Minecraft's SoundManager (class_1144): prints the sound it is asked to play. */
public class class_1144 {
    public void method_4873(class_1109 sound) {
        HostLog.print("sound " + sound);
    }
}
