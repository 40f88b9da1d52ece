/*
 * A clickable text element that runs one optional callback, handed the button itself, whenever it
 * is clicked or press() is called. The nested builder sets padding 4 and button-then-text render
 * operations, stores the callback, and copies it onto each new Button in prebuild after the parent
 * builder's setup.
 */
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.util.RenderOperations;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Button extends TextElement {

    /**
     * Null means pressing does nothing; setOnPress replaces it, so at most one callback is held.
     */
    private Consumer<Button> onPress;

    protected Button() {}

    public static <T> Builder<?, T> builder() {
        return new Builder<>();
    }

    public static class Builder<S extends Builder<S, T>, T> extends TextElement.Builder<S> {

        protected Consumer<Button> onPress;

        Builder() {
            super();
            padding(4);
            renderOperations(RenderOperations.BUTTON_RENDER, RenderOperations.TEXT_RENDER);
        }

        public S onPress(Consumer<Button> onPress) {
            this.onPress = onPress;
            return self();
        }

        /**
         * Subclass builders pass their own instance here so the callback is set after the parent's
         * settings; the cast requires super.prebuild to return a Button.
         */
        protected Button prebuild(Button button) {
            button = (Button) super.prebuild(button);
            button.setOnPress(onPress);
            return button;
        }

        @Override
        public Button build() {
            return prebuild(new Button());
        }

    }

    public void press() {
        onPress();
    }

    /**
     * Final, so every path that fires the callback, including subclass clicks and value changes,
     * goes through this one null check.
     */
    protected final void onPress() {
        if (onPress != null) {
            onPress.accept(this);
        }
    }

    public void setOnPress(Consumer<Button> onPress) {
        this.onPress = onPress;
    }

    @Override
    protected void onClick(double mouseX, double mouseY) {
        onPress();
    }

}
