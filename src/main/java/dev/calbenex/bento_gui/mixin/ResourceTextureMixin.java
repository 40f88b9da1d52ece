/*
 * Records the width and height of each class_1011 image passed to class_1049's method_22810, and
 * returns them through the ResourceTextureDuck getters.
 */
package dev.calbenex.bento_gui.mixin;

import dev.calbenex.bento_gui.access.ResourceTextureDuck;

import net.minecraft.class_1011;
import net.minecraft.class_1049;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1049.class)
public class ResourceTextureMixin implements ResourceTextureDuck {
    @Unique
    private int width, height;

    /**
     * Injected at HEAD, so the sizes are saved before the original body runs.
     */
    @Inject(method = "method_22810", at = @At("HEAD"))
    private void saveImageDimensions(class_1011 image, boolean blur, boolean clamp, CallbackInfo ci) {
        width = image.method_4307();
        height = image.method_4323();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
