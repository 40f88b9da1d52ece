/*
 * A text element that cannot be clicked into a sound and is focusable by navigation only when it
 * has a tooltip. ofSliding returns a builder preset with the sliding text render operation. The
 * builder adds nothing beyond the shared text settings.
 */
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.util.RenderOperations;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1144;
import net.minecraft.class_8016;
import net.minecraft.class_8023;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class Label extends TextElement {

    protected Label() {}

    public static Builder<?> builder() {
        return new Builder<>();
    }

    /**
     * Sets SLIDING_TEXT_RENDER on a fresh builder; the caller can still chain further settings.
     */
    public static Builder<?> ofSliding() {
        return Label.builder()
                .renderOperations(RenderOperations.SLIDING_TEXT_RENDER);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<S extends Builder<S>> extends TextElement.Builder<S> {
        Builder() {}

        @Override
        public Label build() {
            return (Label) super.prebuild(new Label());
        }
    }

    /**
     * Empty, so a click on a label plays no sound.
     */
    @Override
    public void playDownSound(class_1144 soundManager) {}

    @Override
    public @Nullable class_8016 method_48205(class_8023 navigation) {
        return getTooltip() != null ? super.method_48205(navigation) : null;
    }

}
