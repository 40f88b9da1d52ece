/*
 * Groups toggle buttons so that at most one is marked at a time, each paired with a value of type
 * T. Each button's press handler calls setIndex with its position. setIndex ignores out-of-range
 * positions, writes every button's value so only the chosen one is true, then notifies the
 * onSelect listener. getValue and getFormattedValue read the pair at the current index. The
 * builder collects options, by default also adding each button as a child. build passes the
 * options list to the constructor, then prebuild applies index, listener and children.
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

@SuppressWarnings("UnusedReturnValue")
@Environment(EnvType.CLIENT)
public class RadioGroup<T> extends Panel implements ValueElement<T> {
    /**
     * setIndex never stores an out-of-range position; the field starts at 0.
     */
    protected int index;
    /**
     * The same list object the builder filled, in press-handler order.
     */
    protected final List<Pair<ToggleButton, T>> options;

    private Consumer<RadioGroup<T>> onSelect;

    protected RadioGroup(List<Pair<ToggleButton, T>> options) {
        this.options = options;

        for (int i = 0; i < options.size(); i++) {
            // Holds a per-iteration copy, because the lambda can only capture an effectively final
            // value.
            int j = i;
            // setIndex already notifies the listener
            options.get(i).getFirst().setOnPress(b -> setIndex(j));
        }
    }

    public static <T> RadioGroup.Builder<?, T> builder() {
        return new RadioGroup.Builder<>();
    }

    public static class Builder<S extends RadioGroup.Builder<S, T>, T> extends Panel.Builder<S, T> {
        protected int index = 0;

        protected final List<Pair<ToggleButton, T>> options = new ArrayList<>();
        protected Consumer<RadioGroup<T>> onSelect;

        protected final List<ToggleButton> children = new ArrayList<>();

        Builder() { }

        public S index(int index) {
            this.index = index;
            return self();
        }

        public S addOption(class_2561 name, T value) {
            return addOption(ToggleButton.builder().text(name).build(), value);
        }

        public S addOption(ToggleButton button, T value) {
            return addOption(button, value, true);
        }

        /**
         * With addChild false, the button is still selectable here but is not laid out by this
         * panel.
         */
        public S addOption(ToggleButton button, T value, boolean addChild) {
            if (addChild) children.add(button);
            options.add(Pair.of(button, value));
            return self();
        }

        public S onSelect(Consumer<RadioGroup<T>> onSelect) {
            this.onSelect = onSelect;
            return self();
        }

        protected RadioGroup<T> prebuild(RadioGroup<T> radioGroup) {
            radioGroup = (RadioGroup<T>) super.prebuild(radioGroup);
            // Runs before setOnSelect, so setting the initial index does not notify the new
            // listener. An out-of-range builder index is ignored and 0 is kept.
            radioGroup.setIndex(index);
            radioGroup.setOnSelect(onSelect);
            for (ToggleButton child : children) {
                radioGroup.addChild(child);
            }
            return radioGroup;
        }

        @Override
        public RadioGroup<T> build() {
            return prebuild(new RadioGroup<>(options));
        }
    }

    @Override
    public T getValue() {
        return options.get(index).getSecond();
    }

    @Override
    public void setValue(T value) {
        // Each match calls setIndex, so the last matching option wins and the listener fires once
        // per match; no match leaves the index unchanged.
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getSecond().equals(value)) {
                setIndex(i);
            }
        }
    }

    @Override
    public class_2561 getFormattedValue() {
        return options.get(index).getFirst().getText();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        if (index < 0 || index >= options.size()) return;
        this.index = index;
        for (int i = 0; i < options.size(); i++) {
            // Written directly: setValue would fire the button's onPress, which calls back here.
            options.get(i).getFirst().value = i == index;
        }
        // Notifies even when the index did not change.
        onSelect();
    }

    /**
     * Final, so subclasses cannot change how the listener is called.
     */
    protected final void onSelect() {
        if (onSelect != null) onSelect.accept(this);
    }

    public void setOnSelect(Consumer<RadioGroup<T>> onSelect) {
        this.onSelect = onSelect;
    }
}
