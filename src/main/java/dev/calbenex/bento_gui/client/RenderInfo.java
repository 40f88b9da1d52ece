/*
 * Per-frame render arguments; the short constructor keeps tickDelta and derives delta as tickDelta
 * / 20, so 1.0 yields 0.05.
 */
package dev.calbenex.bento_gui.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public record RenderInfo(class_332 context, int mouseX, int mouseY, float delta, float tickDelta) {
    public RenderInfo(class_332 context, int mouseX, int mouseY, float tickDelta) {
        this(context, mouseX, mouseY, tickDelta / 20f, tickDelta);
    }
}
