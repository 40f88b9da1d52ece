/*
 * Lets the user pick one of an ordered list of labelled options, with the handle position spread
 * evenly over the list. The selection is an index into the options; getValue returns that option's
 * value and getFormattedValue returns its label. Changes go through setIndex, which ignores
 * out-of-range indices and fires the callback. Options must be added before any value is read,
 * because every read looks up the current index.
 */
package dev.calbenex.bento_gui.client.elements;

import com.mojang.datafixers.util.Pair;

import dev.calbenex.bento_gui.client.elements.interfaces.ValueElement;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class OptionSlider<T> extends SliderElement implements ValueElement<T> {
    /**
     * Only changed through setIndex or setValue, both of which keep it inside the list bounds.
     */
    protected int index;
    protected final List<Pair<class_2561, T>> options;
    private Consumer<OptionSlider<T>> onChange;

    protected OptionSlider(List<Pair<class_2561, T>> options) {
        // A copy, so options added to this slider, its builder or another slider built from it stay
        // apart.
        this.options = new ArrayList<>(options);
    }

    public static <T> OptionSlider.Builder<?, T> builder() {
        return new OptionSlider.Builder<>();
    }

    public static class Builder<S extends Builder<S, T>, T> extends SliderElement.Builder<S> {
        protected int index = 0;
        protected final List<Pair<class_2561, T>> options = new ArrayList<>();
        protected Consumer<OptionSlider<T>> onChange;

        Builder() {
        }

        public S index(int index) {
            this.index = index;
            return self();
        }

        public S addOption(class_2561 name, T value) {
            this.options.add(Pair.of(name, value));
            return self();
        }

        public S onChange(Consumer<OptionSlider<T>> onChange) {
            this.onChange = onChange;
            return self();
        }

        protected OptionSlider<T> prebuild(OptionSlider<T> slider) {
            slider = (OptionSlider<T>) super.prebuild(slider);
            slider.setOnChange(this.onChange);
            // Set after the callback so the starting index fires it once. An out-of-range index is
            // ignored and leaves 0.
            slider.setIndex(this.index);
            slider.smoothHandlePosition = slider.getHandlePosition();
            return slider;
        }

        @Override
        public OptionSlider<T> build() {
            return prebuild(new OptionSlider<>(this.options));
        }
    }

    @Override
    public T getValue() {
        // Throws if the slider has no options, as List.get does for an index past the end.
        return this.options.get(this.index).getSecond();
    }

    @Override
    public void setValue(T value) {
        // The first equal value wins when options repeat. A value matching no option leaves the
        // index unchanged and fires no callback.
        for (var i = 0; i < this.options.size(); i++) {
            if (this.options.get(i).getSecond().equals(value)) {
                this.index = i;
                this.onChange();
                return;
            }
        }
    }

    @Override
    public class_2561 getFormattedValue() {
        return this.options.get(this.index).getFirst();
    }

    public void addOption(class_2561 name, T value) {
        // Does not move the index, but the handle position changes because it is scaled by the
        // list size.
        this.options.add(Pair.of(name, value));
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        // Stepping past either end is ignored, so moveHandle stops at the first and last options.
        if (index < 0 || index >= this.options.size()) return;
        this.index = index;
        this.onChange();
    }

    protected final void onChange() {
        if (this.onChange != null) this.onChange.accept(this);
    }

    public void setOnChange(Consumer<OptionSlider<T>> onChange) {
        this.onChange = onChange;
    }

    @Override
    public double getHandlePosition() {
        // Index 2 of 5 options gives 0.5. A single option stays at 0.
        return this.index / Math.max(1d, this.options.size() - 1d);
    }

    @Override
    public void setHandlePosition(double position) {
        // Snaps to the nearest option. Position 0.6 with 5 options gives 2.4, which becomes index
        // 2. A position past either end takes that end's option.
        this.setIndex(Math.clamp(Math.round(position * (this.options.size() - 1d)), 0, this.options.size() - 1));
    }

    @Override
    protected void moveHandle(int direction) {
        // A direction of 1 or -1 selects the next or previous option.
        this.setIndex(this.index + direction);
    }
}
