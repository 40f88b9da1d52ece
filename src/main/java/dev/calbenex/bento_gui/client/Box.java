package dev.calbenex.bento_gui.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Four mutable edge sizes, used for an element's margins and padding. Elements write into the
 * fields in place, so every holder of one Box sees the change.
 */
@Environment(EnvType.CLIENT)
public class Box {
    public int left, right, top, bottom;

    public Box() { }

    public Box(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }
}
