/*
 * Contract for an element that exposes a typed value, lets it be set, and gives its display text.
 */
package dev.calbenex.bento_gui.client.elements.interfaces;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public interface ValueElement<T> {

	T getValue();

	void setValue(T value);

	class_2561 getFormattedValue();
}
