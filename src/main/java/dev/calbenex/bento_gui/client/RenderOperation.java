package dev.calbenex.bento_gui.client;

import dev.calbenex.bento_gui.client.elements.BentoElement;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * One drawing step of an element. An element runs its operations in order on every render; see
 * RenderOperations for the shared ones.
 */
@Environment(EnvType.CLIENT)
@FunctionalInterface
public interface RenderOperation {
    void render(BentoElement self, RenderInfo render);
}
