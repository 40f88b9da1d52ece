/*
 * Supplies ready-made ValueFormatter lambdas that turn an element's value into a class_2561.
 * Boolean formatters pick one of two translation keys. Number formatters run the value through one
 * of the shared DecimalFormat patterns, and the two Minecraft option formatters swap in translated
 * labels at set integer values. Each lambda reads self.getValue() on every call and keeps no state
 * of its own.
 */
package dev.calbenex.bento_gui.client.util;

import dev.calbenex.bento_gui.client.ValueFormatter;

import java.text.DecimalFormat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public final class ValueFormatters {
	private ValueFormatters() {
	}

	/**
	 * DecimalFormat rounds half-even by default: 3.14159 gives "3.14", 2.5 under "0" gives "2",
	 * and 0.256 under "0%" gives "26%".
	 */
	private static final DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat("0.00");
	private static final DecimalFormat NO_DECIMAL_FORMAT = new DecimalFormat("0");
	private static final DecimalFormat PERCENT_FORMAT = new DecimalFormat("0%");

	/**
	 * getValue must not be null here, since the Boolean is unboxed directly in the condition.
	 */
	public static final ValueFormatter<Boolean> BOOLEAN_MINECRAFT_ON_OFF = self -> class_2561.method_43471(self.getValue() ? "options.on" : "options.off");
	/**
	 * The remaining Boolean formatters use the mod's own text.bento_gui keys instead of options.on
	 * and options.off.
	 */
	public static final ValueFormatter<Boolean> BOOLEAN_ON_OFF = self -> class_2561.method_43471(self.getValue() ? "text.bento_gui.on" : "text.bento_gui.off");
	public static final ValueFormatter<Boolean> BOOLEAN_YES_NO = self -> class_2561.method_43471(self.getValue() ? "text.bento_gui.yes" : "text.bento_gui.no");
	public static final ValueFormatter<Boolean> BOOLEAN_TRUE_FALSE = self -> class_2561.method_43471(self.getValue() ? "text.bento_gui.true" : "text.bento_gui.false");
	public static final ValueFormatter<Boolean> BOOLEAN_ENABLED_DISABLED = self -> class_2561.method_43471(self.getValue() ? "text.bento_gui.enabled" : "text.bento_gui.disabled");

	public static final ValueFormatter<Number> NUMBER_TWO_DECIMAL = self -> class_2561.method_43470(TWO_DECIMAL_FORMAT.format(self.getValue()));
	public static final ValueFormatter<Number> NUMBER_NO_DECIMAL = self -> class_2561.method_43470(NO_DECIMAL_FORMAT.format(self.getValue()));
	public static final ValueFormatter<Number> NUMBER_PERCENT = self -> class_2561.method_43470(PERCENT_FORMAT.format(self.getValue()));
	/**
	 * intValue truncates, so 70.9 still shows the minimum label while 71 shows "71". Only 70 and
	 * 110 get translated labels.
	 */
	public static final ValueFormatter<Number> NUMBER_MINECRAFT_FOV = self -> {
		int value = self.getValue().intValue();
		return switch (value) {
			case 70 -> class_2561.method_43471("options.fov.min");
			case 110 -> class_2561.method_43471("options.fov.max");
			default -> class_2561.method_43470(String.valueOf(value));
		};
	};
	/**
	 * 0, 50 and 100 map to the min, default and max keys, and any other value prints its truncated
	 * integer, so 49.99 shows "49".
	 */
	public static final ValueFormatter<Number> NUMBER_MINECRAFT_BRIGHTNESS = self -> {
		int value = self.getValue().intValue();
		return switch (value) {
			case 0 -> class_2561.method_43471("options.gamma.min");
			case 50 -> class_2561.method_43471("options.gamma.default");
			case 100 -> class_2561.method_43471("options.gamma.max");
			default -> class_2561.method_43470(String.valueOf(value));
		};
	};
}
