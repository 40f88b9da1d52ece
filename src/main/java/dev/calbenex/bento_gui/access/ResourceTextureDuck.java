package dev.calbenex.bento_gui.access;

/**
 * Lets callers read a resource texture's width and height.
 */
public interface ResourceTextureDuck {
    /**
     * Get the width of this texture
     */
    int getWidth();
    /**
     * Get the height of this texture
     */
    int getHeight();
}
