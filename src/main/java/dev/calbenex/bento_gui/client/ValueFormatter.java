/*
 * Turns a ValueElement's state into display text, and serves as a single-method lambda target.
 */
package dev.calbenex.bento_gui.client;

import dev.calbenex.bento_gui.client.elements.interfaces.ValueElement;

import net.minecraft.class_2561;

@FunctionalInterface
public interface ValueFormatter<T> {
    class_2561 format(ValueElement<T> elem);
}
