/*
 * A button that holds a boolean, flips it on each click and then runs the inherited press handler,
 * so the handler always sees the new value. The text colour follows the value, using one colour
 * for on and one for off, and the shown value text comes from a pluggable formatter. The builder
 * keeps defaults of false, white for both colours and a stock formatter, and copies them onto the
 * element in prebuild after the Button builder has done its own setup.
 */
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.ValueFormatter;
import dev.calbenex.bento_gui.client.elements.interfaces.ValueElement;
import dev.calbenex.bento_gui.client.util.RenderOperations;
import dev.calbenex.bento_gui.client.util.ValueFormatters;
import dev.calbenex.bento_util.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class ToggleButton extends Button implements ValueElement<Boolean> {

	protected boolean value;

	protected Color onColor;
	protected Color offColor;

	protected ValueFormatter<Boolean> valueFormatter;

	/**
	 * Instances are made only through Builder.build, which runs prebuild on the new object.
	 */
	protected ToggleButton() {

	}

	public static Builder<?, ?> builder() {
		return new Builder<>();
	}

	/**
	 * Replaces the default render operations with the checkbox and plain text ones; alignment 0.0
	 * puts the text at the inner left edge, since DrawUtils.drawText adds floor(0 * spare width)
	 * to x.
	 */
	public static Builder<?, ?> ofCheckbox() {
		return builder()
				.padding(24, 4,4, 4)
				.horizontalAlignment(0.0f)
				.renderOperations(RenderOperations.CHECKBOX_RENDER, RenderOperations.TEXT_RENDER);
	}

	/**
	 * S is the concrete builder type, so chained setters keep returning a subclass builder.
	 */
	public static class Builder<S extends Builder<S, T>, T> extends Button.Builder<S, T> {

		protected boolean value = false;

		protected Color onColor = Color.WHITE;
		protected Color offColor = Color.WHITE;

		protected ValueFormatter<Boolean> valueFormatter = ValueFormatters.BOOLEAN_MINECRAFT_ON_OFF;

		/**
		 * Sets the default render operations; later renderOperations calls, such as the one in
		 * ofCheckbox, replace them.
		 */
		Builder() {
			renderOperations(RenderOperations.BUTTON_RENDER, RenderOperations.TEXT_VALUE_RENDER);
		}

		public S value(boolean value) {
			this.value = value;
			return self();
		}

		public S onColor(Color color) {
			this.onColor = color;
			return self();
		}

		public S offColor(Color color) {
			this.offColor = color;
			return self();
		}

		/**
		 * Sets both colours from two formatting constants; a later onColor or offColor call
		 * overrides either one.
		 */
		public S colorCoded() {
			onColor(Color.ofFormatting(class_124.field_1060));
			offColor(Color.ofFormatting(class_124.field_1061));
			return self();
		}

		public S valueFormatter(ValueFormatter<Boolean> valueFormatter) {
			this.valueFormatter = valueFormatter;
			return self();
		}

		/**
		 * The start value is applied last, so a press handler fired by setValue already sees the
		 * final colours and formatter.
		 */
		protected ToggleButton prebuild(ToggleButton element) {
			element = (ToggleButton) super.prebuild(element);

			element.setOnColor(this.onColor);
			element.setOffColor(this.offColor);

			element.setValueFormatter(this.valueFormatter);

			// setValue also calls onPress, so any press handler runs once during build, after the
			// colours and formatter are set.
			element.setValue(this.value);

			return element;
		}

		@Override
		public ToggleButton build() {
			return prebuild(new ToggleButton());
		}
	}

	@Override
	public Boolean getValue() {
		return this.value;
	}

	/**
	 * Runs onPress even when the value does not change; a null argument throws on unboxing into
	 * the boolean field.
	 */
	@Override
	public void setValue(Boolean value) {
		this.value = value;
		this.onPress();
	}

	@Override
	public class_2561 getFormattedValue() {
		return this.valueFormatter.format(this);
	}

	public Color getOnColor() {
		return onColor;
	}

	public void setOnColor(Color onColor) {
		this.onColor = onColor;
	}

	public Color getOffColor() {
		return offColor;
	}

	public void setOffColor(Color offColor) {
		this.offColor = offColor;
	}

	/**
	 * For example, with colorCoded and value true, this returns the colour built from field_1060.
	 */
	@Override
	public Color getTextColor() {
		return this.value ? this.onColor : this.offColor;
	}

	/**
	 * A null formatter falls back to the default, so getFormattedValue never runs a null formatter
	 * set through this method.
	 */
	public void setValueFormatter(ValueFormatter<Boolean> valueFormatter) {
		this.valueFormatter = valueFormatter == null ? ValueFormatters.BOOLEAN_MINECRAFT_ON_OFF : valueFormatter;
	}

	/**
	 * The value is flipped before onPress, so the handler reads the state after the click.
	 */
	@Override
	protected void onClick(double mouseX, double mouseY) {
		this.value = !this.value;
		this.onPress();
	}
}
