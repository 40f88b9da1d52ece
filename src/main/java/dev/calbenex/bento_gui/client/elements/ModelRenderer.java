/*
 * An element that holds a model of any type together with a size, and gets its tooltip from a
 * function applied to itself. ofItem and ofEntity return builders preset for class_1792 and
 * class_1299 models, with matching render operations and tooltip functions. setModel and
 * setToTooltip both recompute the tooltip. It is replaced only when both the function and the
 * model are non-null. Clicks are refused, and navigation reaches it only when it has a tooltip.
 */
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.util.RenderOperations;

import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_7919;
import net.minecraft.class_8016;
import net.minecraft.class_8023;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class ModelRenderer<T> extends BentoElement {

    protected T model;
    /**
     * Kept apart from the element's dimensions: ofItem sets both to 32, while ofEntity sets size
     * 32 and keeps the builder's 80x80.
     */
    protected int size;
    protected Function<ModelRenderer<T>, class_2561> toTooltip;

    protected ModelRenderer() {}

    public static <T> Builder<?, T> builder() {
        return new Builder<>();
    }

    public static Builder<?, class_1792> ofItem() {
        return ModelRenderer.<class_1792>builder()
                .dimensions(32, 32)
                .size(32)
                .toTooltip(self -> self.getModel().method_7848())
                .renderOperations(RenderOperations.ITEM_RENDER);
    }

    public static Builder<?, class_1299<?>> ofEntity() {
        return ModelRenderer.<class_1299<?>>builder()
                .size(32)
                .toTooltip(self -> self.getModel().method_5897())
                .renderOperations(RenderOperations.ENTITY_RENDER);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<S extends Builder<S, T>, T> extends BentoElement.Builder<S> {

        protected T model;
        /**
         * Used when size() is never called.
         */
        protected int size = 1;
        protected Function<ModelRenderer<T>, class_2561> toTooltip;

        Builder() {
            super();
            dimensions(80, 80);
        }

        public S model(T model) {
            this.model = model;
            return self();
        }

        public S size(int size) {
            this.size = size;
            return self();
        }

        public S toTooltip(Function<ModelRenderer<T>, class_2561> toTooltip) {
            this.toTooltip = toTooltip;
            return self();
        }

        /**
         * setModel runs before setToTooltip, so its tooltip update does nothing while the new
         * instance still has no function, and the tooltip is computed once, after the model is in
         * place.
         */
        protected ModelRenderer<T> prebuild(ModelRenderer<T> modelRenderer) {
            modelRenderer = (ModelRenderer<T>) super.prebuild(modelRenderer);
            modelRenderer.setModel(model);
            modelRenderer.setSize(size);
            modelRenderer.setToTooltip(toTooltip);
            return modelRenderer;
        }

        @Override
        public ModelRenderer<T> build() {
            return prebuild(new ModelRenderer<>());
        }

    }

    public T getModel() {
        return model;
    }

    public void setModel(T model) {
        this.model = model;
        updateTooltip();
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setToTooltip(Function<ModelRenderer<T>, class_2561> toTooltip) {
        this.toTooltip = toTooltip;
        updateTooltip();
    }

    /**
     * A null function or model leaves the existing tooltip in place rather than clearing it, so
     * setModel(null) keeps the previous model's tooltip.
     */
    protected void updateTooltip() {
        if (toTooltip != null && model != null) {
            // The function receives this element, so it reads the model through getModel, as the
            // ofItem and ofEntity lambdas do.
            setTooltip(class_7919.method_47407(toTooltip.apply(this)));
        }
    }

    @Override
    protected boolean isValidClickButton(int button) {
        // Returns false for every mouse button, so the element never handles clicks.
        return false;
    }

    @Override
    public @Nullable class_8016 method_48205(class_8023 navigation) {
        // Returns null when there is no tooltip, so navigation skips the element.
        return getTooltip() != null ? super.method_48205(navigation) : null;
    }

}
