/*
 * Holds a numeric value within a min..max range and maps it to and from a handle position between
 * 0 and 1. Each of the of... factories returns a builder preloaded with strategies for one number
 * type: clamping, value to position, position to value, and stepping by a direction. The builder
 * copies those strategies and settings into the slider in prebuild. Every change then goes through
 * setValue, which clamps the value and fires the change callback. setHandlePosition and moveHandle
 * both end up in setValue, and so do setMin, setMax and setRange.
 */
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.ValueFormatter;
import dev.calbenex.bento_gui.client.elements.interfaces.ValueElement;
import dev.calbenex.bento_gui.client.util.ValueFormatters;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class NumberSlider<T extends Number> extends SliderElement implements ValueElement<T> {
    /**
     * Kept inside min..max by setValue; the raw value given to the constructor is clamped once
     * prebuild calls setRange.
     */
    protected T value;
    protected T min;
    protected T max;
    private Consumer<NumberSlider<T>> onChange;
    /**
     * Strategies for one number type, filled in through the builder. The value and handle methods
     * below only delegate to them, so they must be set before setValue first runs.
     */
    protected BiFunction<NumberSlider<T>, T, T> clampFunction;
    protected Function<NumberSlider<T>, Double> getHandlePosition;
    protected BiFunction<NumberSlider<T>, Double, T> setHandlePosition;
    protected BiConsumer<NumberSlider<T>, Integer> moveHandle;
    protected ValueFormatter<Number> valueFormatter;

    protected NumberSlider(T value) {
        this.value = value;
    }

    protected static <T extends Number> NumberSlider.Builder<?, T> builder() {
        return new NumberSlider.Builder<>();
    }

    protected static <T extends Number> NumberSlider.BuilderDecimal<?, T> builderDecimal() {
        return new NumberSlider.BuilderDecimal<>();
    }

    public static NumberSlider.Builder<?, Byte> ofByte() {
        // Here slider is the builder, not the built slider. The lambdas read min and max from
        // their argument s, so they follow later range changes.
        final var slider = NumberSlider.<Byte>builder().value((byte) 0).range((byte) 0, (byte) 10);
        slider.clampFunction = (s, v) -> (byte) Math.clamp(v, s.min, s.max);
        // Adding 0d makes the division floating point: value 3 in 0..10 gives 0.3 rather than 0.
        slider.getHandlePosition = s -> (s.value - s.min) / (s.max - s.min + 0d);
        // Rounds to the nearest whole value. Position 0.34 in 0..10 gives 3.4, which becomes 3.
        // Clamped before the cast, so a value past the type's bounds cannot wrap around.
        slider.setHandlePosition = (s, v) -> (byte) Math.clamp(Math.round(v * (s.max - s.min) + s.min), s.min, s.max);
        // A direction of 1 or -1 moves by one whole unit, clamped to the range.
        slider.moveHandle = (s, v) -> s.setValue((byte) Math.clamp(s.getValue() + v, s.min, s.max));
        return slider;
    }

    public static NumberSlider.Builder<?, Short> ofShort() {
        final var slider = NumberSlider.<Short>builder().value((short) 0).range((short) 0, (short) 10);
        slider.clampFunction = (s, v) -> (short) Math.clamp(v, s.min, s.max);
        slider.getHandlePosition = s -> (s.value - s.min) / (s.max - s.min + 0d);
        slider.setHandlePosition = (s, v) -> (short) Math.clamp(Math.round(v * (s.max - s.min) + s.min), s.min, s.max);
        slider.moveHandle = (s, v) -> s.setValue((short) Math.clamp(s.getValue() + v, s.min, s.max));
        return slider;
    }

    public static NumberSlider.Builder<?, Integer> ofInteger() {
        final var slider = NumberSlider.<Integer>builder().value(0).range(0, 10);
        slider.clampFunction = (s, v) -> Math.clamp(v, s.min, s.max);
        // Differences are taken in double, so a range as wide as the type cannot overflow.
        slider.getHandlePosition = s -> (s.value - (double) s.min) / (s.max - (double) s.min);
        slider.setHandlePosition = (s, v) -> (int) Math.round(v * (s.max - (double) s.min) + s.min);
        // Widening to long lets value plus direction pass the int bounds before the clamp narrows
        // it back.
        slider.moveHandle = (s, v) -> s.setValue(Math.clamp((long) s.value + v, s.min, s.max));
        return slider;
    }

    public static NumberSlider.Builder<?, Long> ofLong() {
        final var slider = NumberSlider.<Long>builder().value(0L).range(0L, 10L);
        slider.clampFunction = (s, v) -> Math.clamp(v, s.min, s.max);
        slider.getHandlePosition = s -> (s.value - (double) s.min) / (s.max - (double) s.min);
        slider.setHandlePosition = (s, v) -> Math.round(v * (s.max - (double) s.min) + s.min);
        // Stops at the ends without passing the type's bounds.
        slider.moveHandle = (s, v) -> s.setValue(v > 0 ? Math.min(s.value, s.max - v) + v : Math.max(s.value, s.min - v) + v);
        return slider;
    }

    public static NumberSlider.BuilderDecimal<?, Float> ofFloat() {
        final var slider = NumberSlider.<Float>builderDecimal().value(0f).range(0f, 10f);
        slider.clampFunction = (s, v) -> Math.clamp(v, s.min, s.max);
        slider.getHandlePosition = s -> (s.value - s.min) / (s.max - s.min + 0d);
        slider.setHandlePosition = (s, v) -> (float) (v * (s.max - s.min) + s.min);
        // One step moves the position by 1 / (width - 8). With width 108 that is 0.01, which is
        // 0.1 of a 0..10 range; setHandlePosition then clamps through setValue.
        slider.moveHandle = (s, v) -> s.setHandlePosition(s.getHandlePosition() + v / (s.width - 8d));
        return slider;
    }

    public static NumberSlider.BuilderDecimal<?, Double> ofDouble() {
        final var slider = NumberSlider.<Double>builderDecimal().value(0d).range(0d, 10d);
        slider.clampFunction = (s, v) -> Math.clamp(v, s.min, s.max);
        slider.getHandlePosition = s -> (s.value - s.min) / (s.max - s.min);
        slider.setHandlePosition = (s, v) -> v * (s.max - s.min) + s.min;
        slider.moveHandle = (s, v) -> s.setHandlePosition(s.getHandlePosition() + v / (s.width - 8d));
        return slider;
    }

    public static NumberSlider.Builder<?, BigInteger> ofBigInteger() {
        final var slider = NumberSlider.<BigInteger>builder().value(BigInteger.ZERO).range(BigInteger.ZERO, BigInteger.TEN);
        // Taking the minimum with max and then the maximum with min clamps the value into the
        // range.
        slider.clampFunction = (s, v) -> v.min(s.max).max(s.min);
        slider.getHandlePosition = s -> new BigDecimal(s.value.subtract(s.min)).divide(new BigDecimal(s.max.subtract(s.min)), 6, RoundingMode.DOWN).doubleValue();
        // toBigInteger truncates rather than rounds: position 0.39 in 0..10 gives 3.9, which
        // becomes 3.
        slider.setHandlePosition = (s, v) -> new BigDecimal(s.max.subtract(s.min)).multiply(BigDecimal.valueOf(v)).toBigInteger().add(s.min);
        // Not bounded here; setValue applies clampFunction to the sum.
        slider.moveHandle = (s, v) -> s.setValue(s.value.add(BigInteger.valueOf(v)));
        return slider;
    }

    public static NumberSlider.BuilderDecimal<?, BigDecimal> ofBigDecimal() {
        final var slider = NumberSlider.<BigDecimal>builderDecimal().value(BigDecimal.ZERO).range(BigDecimal.ZERO, BigDecimal.TEN);
        slider.clampFunction = (s, v) -> v.min(s.max).max(s.min);
        // Cut to six decimal places, rounded down, as for BigInteger: 3.5 over 10 gives 0.35.
        slider.getHandlePosition = s -> s.value.subtract(s.min).divide(s.max.subtract(s.min), 6, RoundingMode.DOWN).doubleValue();
        slider.setHandlePosition = (s, v) -> s.max.subtract(s.min).multiply(BigDecimal.valueOf(v)).add(s.min);
        slider.moveHandle = (s, v) -> s.setHandlePosition(s.getHandlePosition() + v / (s.width - 8d));
        return slider;
    }

    /**
     * Holds settings until build. The self type S keeps chained calls typed as the subclass
     * builder.
     */
    public static class Builder<S extends Builder<S, T>, T extends Number> extends SliderElement.Builder<S> {
        protected T value;
        protected T min;
        protected T max;
        protected Consumer<NumberSlider<T>> onChange;
        protected BiFunction<NumberSlider<T>, T, T> clampFunction;
        protected Function<NumberSlider<T>, Double> getHandlePosition;
        protected BiFunction<NumberSlider<T>, Double, T> setHandlePosition;
        protected BiConsumer<NumberSlider<T>, Integer> moveHandle;
        protected ValueFormatter<Number> valueFormatter = ValueFormatters.NUMBER_NO_DECIMAL;

        Builder() {

        }

        public S value(T value) {
            this.value = value;
            return self();
        }

        public S range(T min, T max) {
            this.min = min;
            this.max = max;
            return self();
        }

        public S onChange(Consumer<NumberSlider<T>> onChange) {
            this.onChange = onChange;
            return self();
        }

        public S valueFormatter(ValueFormatter<Number> valueFormatter) {
            this.valueFormatter = valueFormatter;
            return self();
        }

        /**
         * Order matters: the strategies are copied first because setRange calls setValue, which
         * runs clampFunction. The callback is still unset during setRange, so only the later
         * setValue fires it, once.
         */
        protected NumberSlider<T> prebuild(NumberSlider<T> slider) {
            slider = (NumberSlider<T>) super.prebuild(slider);
            slider.clampFunction = this.clampFunction;
            slider.getHandlePosition = this.getHandlePosition;
            slider.setHandlePosition = this.setHandlePosition;
            slider.moveHandle = this.moveHandle;
            slider.setRange(this.min, this.max);
            slider.setOnChange(this.onChange);
            slider.setValueFormatter(this.valueFormatter);
            slider.setValue(this.value);
            // Syncs the smoothed handle with the position of the clamped starting value.
            slider.smoothHandlePosition = slider.getHandlePosition();
            return slider;
        }

        @Override
        public NumberSlider<T> build() {
            return prebuild(new NumberSlider<>(this.value));
        }
    }

    public static class BuilderDecimal<S extends BuilderDecimal<S, T>, T extends Number> extends Builder<S, T> {
        BuilderDecimal() {
            super();
            this.valueFormatter(ValueFormatters.NUMBER_TWO_DECIMAL);
        }

        public S percent() {
            // Chooses on the runtime type of the value already set, so value must come first. Only
            // Float, Double and BigDecimal get a 0..1 range; any other type throws.
            switch (value) {
                case Float _ -> this.range((T) (Float) 0f, (T) (Float) 1f);
                case Double _ -> this.range((T) (Double) 0d, (T) (Double) 1d);
                case BigDecimal _ -> this.range((T) BigDecimal.ZERO, (T) BigDecimal.ONE);
                default -> throw new IllegalStateException("Unexpected type: " + value.getClass());
            }
            return this.valueFormatter(ValueFormatters.NUMBER_PERCENT);
        }
    }

    @Override
    public T getValue() {
        return this.value;
    }

    @Override
    public void setValue(T value) {
        // The callback fires on every call, even when the clamped value equals the old one.
        this.value = this.clampFunction.apply(this, value);
        this.onChange();
    }

    @Override
    public class_2561 getFormattedValue() {
        // The raw cast is needed to view this as ValueElement<Number>, since T extends Number.
        return this.valueFormatter.format((ValueElement<Number>) (ValueElement) this);
    }

    public T getMin() {
        return this.min;
    }

    public void setMin(T min) {
        // A min above max is ignored without error. Bounds are compared as doubles, then the
        // current value is clamped again.
        if (min.doubleValue() > this.max.doubleValue()) return;
        this.min = min;
        this.setValue(this.value);
    }

    public T getMax() {
        return this.max;
    }

    public void setMax(T max) {
        if (this.min.doubleValue() > max.doubleValue()) return;
        this.max = max;
        this.setValue(this.value);
    }

    public void setRange(T min, T max) {
        // Both bounds change at once. A call such as setRange(20, 30) on 0..10 therefore succeeds,
        // where setMin(20) alone would be rejected.
        if (min.doubleValue() > max.doubleValue()) return;
        this.min = min;
        this.max = max;
        this.setValue(this.value);
    }

    protected final void onChange() {
        if (this.onChange != null) this.onChange.accept(this);
    }

    public void setOnChange(Consumer<NumberSlider<T>> onChange) {
        this.onChange = onChange;
    }

    public void setValueFormatter(ValueFormatter<Number> valueFormatter) {
        // A null formatter falls back to two decimals, while the Builder's default shows none.
        this.valueFormatter = valueFormatter == null ? ValueFormatters.NUMBER_TWO_DECIMAL : valueFormatter;
    }

    @Override
    public double getHandlePosition() {
        return this.getHandlePosition.apply(this);
    }

    @Override
    public void setHandlePosition(double position) {
        // The strategy gives a typed value, and setValue clamps it. Positions outside 0..1
        // therefore end at min or max for the types whose clamp bounds them.
        this.setValue(this.setHandlePosition.apply(this, position));
    }

    @Override
    protected void moveHandle(int direction) {
        // Called with a direction, typically 1 or -1, from SliderElement.
        this.moveHandle.accept(this, direction);
    }
}
