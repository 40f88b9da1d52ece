package net.minecraft;

/** Stand-in for Minecraft's AbstractTexture (class_1044): a texture's filter settings. */
public abstract class class_1044 {
    protected boolean bilinear, mipmap;

    public void method_4527(boolean bilinear, boolean mipmap) {
        this.bilinear = bilinear;
        this.mipmap = mipmap;
    }
}
