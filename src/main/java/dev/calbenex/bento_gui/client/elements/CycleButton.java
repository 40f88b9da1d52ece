/*
 * A button that steps through an ordered list of name/value pairs and exposes the current pair
 * through ValueElement. A click advances the index and wraps to the start. setIndex and setValue
 * jump straight to a position. Each change of index fires the inherited press callback after the
 * index is updated, so the callback sees the new value. The builder collects options and a
 * starting index, which prebuild applies after construction.
 */
package dev.calbenex.bento_gui.client.elements;

import com.mojang.datafixers.util.Pair;

import dev.calbenex.bento_gui.client.elements.interfaces.ValueElement;
import dev.calbenex.bento_gui.client.util.RenderOperations;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class CycleButton<T> extends Button implements ValueElement<T> {

    /**
     * Position in options; getValue and getFormattedValue index the list directly, so options must
     * be non-empty before they are called.
     */
    protected int index;
    /**
     * A copy of the builder's list, so options added to the builder or to another button built
     * from it do not appear here.
     */
    protected final List<Pair<class_2561, T>> options;

    protected CycleButton(List<Pair<class_2561, T>> options) {
        this.options = new ArrayList<>(options);
    }

    public static <T> Builder<?, T> builder() {
        return new Builder<>();
    }

    @SuppressWarnings("unchecked")
    public static class Builder<S extends Builder<S, T>, T> extends Button.Builder<S, T> {

        /**
         * Applied through setIndex, which ignores out-of-range values: with 3 options and
         * index(5), the button stays at 0 and the callback is not fired by that step.
         */
        protected int index = 0;

        protected final List<Pair<class_2561, T>> options = new ArrayList<>();

        Builder() {
            super();
            renderOperations(RenderOperations.BUTTON_RENDER, RenderOperations.TEXT_VALUE_RENDER);
        }

        public S index(int index) {
            this.index = index;
            return self();
        }

        public S addOption(class_2561 name, T value) {
            options.add(Pair.of(name, value));
            return self();
        }

        /**
         * Runs after Button.Builder.prebuild has set the callback, so a valid starting index fires
         * the callback once during build.
         */
        protected CycleButton<T> prebuild(CycleButton<T> button) {
            button = (CycleButton<T>) super.prebuild(button);
            button.setIndex(index);
            return button;
        }

        @Override
        public CycleButton<T> build() {
            return prebuild(new CycleButton<>(options));
        }

    }

    @Override
    public T getValue() {
        return options.get(index).getSecond();
    }

    @Override
    public void setValue(T value) {
        // Linear search using equals, so the first matching value wins among duplicates; if
        // nothing matches, neither the index nor the callback is touched.
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getSecond().equals(value)) {
                index = i;
                onPress();
                break;
            }
        }
    }

    @Override
    public class_2561 getFormattedValue() {
        return options.get(index).getFirst();
    }

    /**
     * Adds only to this button's own copy, never to the builder's list.
     */
    public void addOption(class_2561 name, T value) {
        options.add(Pair.of(name, value));
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        if (index < 0 || index >= options.size()) return;
        this.index = index;
        onPress();
    }

    @Override
    protected void onClick(double mouseX, double mouseY) {
        // Pre-increment, then wrap: with 3 options, index 2 becomes 3 and resets to 0, while 0
        // simply becomes 1.
        if (++index >= options.size()) {
            index = 0;
        }
        onPress();
    }

}
