/*
 * Shows wrapped text that scrolls vertically when its content is taller than the element. scroll
 * holds the target offset, clamped to zero through getMaxScroll, and smoothScroll is recomputed
 * from it on each draw. isOverflowing is refreshed on each draw. While it is set, right padding
 * widens for a scroller strip, where a press starts drag scrolling. When fitToContentHeight is on,
 * updateHeight resizes the element after each change to text, width, scroller width, overflow
 * padding or the flag itself.
 */
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.elements.interfaces.ScrollableElement;
import dev.calbenex.bento_gui.client.util.DrawUtils;
import dev.calbenex.bento_gui.client.util.RenderOperations;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_5489;

@Environment(EnvType.CLIENT)
public class Paragraph extends Label implements ScrollableElement {
    /**
     * Width of the strip at the right edge where a press starts drag scrolling; it also counts
     * toward right padding while overflowing.
     */
    protected int scrollerWidth;
    /**
     * Added to scrollerWidth to give the minimum right padding while overflowing.
     */
    protected int overflowPadding;
    protected double scroll = 0D;
    /**
     * Lags behind scroll, and is updated once per draw call unless setScroll snaps it.
     */
    protected double smoothScroll = 0D;
    protected boolean isDragScrolling = false;
    protected boolean isOverflowing = false;
    protected boolean fitToContentHeight = false;

    protected Paragraph() { }

    public static Paragraph.Builder<?> builder() {
        return new Paragraph.Builder<>();
    }

    public static class Builder<S extends Paragraph.Builder<S>> extends Label.Builder<S> {
        protected int scrollerWidth = 6;
        protected int overflowPadding = 10;
        protected boolean fitToContentHeight = false;

        Builder() {
            // Both alignments default to 0 here, where Label's own defaults may differ.
            this.horizontalAlignment(0F)
                    .verticalAlignment(0F)
                    .renderOperations(RenderOperations.SCROLLABLE_TEXT_RENDER, RenderOperations.SCROLL_RENDER);
        }

        public S scrollerWidth(int scrollerWidth) {
            this.scrollerWidth = scrollerWidth;
            return self();
        }

        public S overflowPadding(int overflowPadding) {
            this.overflowPadding = overflowPadding;
            return self();
        }

        public S fitToContentHeight() {
            this.fitToContentHeight = true;
            return self();
        }

        protected Paragraph prebuild(Paragraph label) {
            label = (Paragraph) super.prebuild(label);
            label.setScrollerWidth(scrollerWidth);
            label.setOverflowPadding(overflowPadding);
            label.setFitToContentHeight(fitToContentHeight);
            return label;
        }

        @Override
        public Paragraph build() {
            return prebuild(new Paragraph());
        }
    }

    @Override
    public int getScrollerWidth() {
        return scrollerWidth;
    }

    public void setScrollerWidth(int scrollerWidth) {
        this.scrollerWidth = scrollerWidth;
        updateHeight();
    }

    public int getOverflowPadding() {
        return overflowPadding;
    }

    public void setOverflowPadding(int overflowPadding) {
        this.overflowPadding = overflowPadding;
        updateHeight();
    }

    public boolean getFitToContentHeight() {
        return fitToContentHeight;
    }

    public void setFitToContentHeight(boolean fitToContentHeight) {
        this.fitToContentHeight = fitToContentHeight;
        updateHeight();
    }

    /**
     * Without fitToContentHeight the height is left alone. With it, content 140 and maxHeight 100
     * give height 100, and getMaxScroll then allows 40.
     */
    protected void updateHeight() {
        if (fitToContentHeight) {
            this.setHeight(Math.min(getContentHeight(), maxHeight));
        }
    }

    @Override
    public void setText(class_2561 text) {
        super.setText(text);
        updateHeight();
    }

    @Override
    public void setWidth(int width) {
        super.setWidth(width);
        updateHeight();
    }

    @Override
    public int getRightPadding() {
        // With the defaults, overflowing text gets at least 6 + 10 = 16 of right padding, and a
        // larger base padding is kept. This narrows the inner width, so text wraps differently
        // once isOverflowing flips on the next draw.
        return isOverflowing ? Math.max(scrollerWidth + overflowPadding, super.getRightPadding()) : super.getRightPadding();
    }

    @Override
    public double getScroll() {
        return scroll;
    }

    @Override
    public int getContentHeight() {
        // lines is the method_30887 result for the text wrapped at the inner width, minus one.
        int lines = class_5489.method_61132(DrawUtils.textRenderer, getInnerWidth(), Integer.MAX_VALUE, text).method_30887() - 1;
        // The total adds the method_44378 height at inner width, lines, and the top and bottom
        // padding.
        return DrawUtils.textRenderer.method_44378(text, getInnerWidth()) + lines + getTopPadding() + getBottomPadding();
    }

    @Override
    public void setScroll(double scroll, boolean snap) {
        // Out-of-range values are clamped, not rejected. snap also moves smoothScroll, so the view
        // jumps with no lag.
        this.scroll = Math.clamp(scroll, 0, getMaxScroll());
        if (snap) {
            smoothScroll = this.scroll;
        }
    }

    @Override
    public double getSmoothScroll() {
        return smoothScroll;
    }

    @Override
    public double getMaxScroll() {
        // Never negative; content 140 in height 100 gives 40, and content shorter than the height
        // gives 0.
        return Math.max(0, getContentHeight() - height);
    }

    @Override
    public boolean isOverflowing() {
        return isOverflowing;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The press is taken only while overflowing, and only inside the scrollerWidth strip at
        // the right edge, from top inclusive to bottom exclusive; other presses go to Label.
        if (isValidClickButton(button) && isOverflowing && mouseX >= getRight() - scrollerWidth && mouseY >= getTop() && mouseX < getRight() && mouseY < getBottom()) {
            isDragScrolling = true;
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Any release ends a drag and is consumed, wherever the pointer is.
        if (isDragScrolling) {
            isDragScrolling = false;
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (isDragScrolling) {
            // The proportional handle size is clamped between 32 and max(32, height - 8). Height
            // 100 with content 400 gives 25, raised to 32.
            int handleHeight = Math.clamp(height * height / getContentHeight(), 32, Math.max(32, height - 8));
            // The pointer delta is scaled by maxScroll over the handle's travel. In the example
            // above, 300 / (100 - 32) is about 4.41 per unit. The factor is never below 1.
            scroll(deltaY * Math.max(1.0D, Math.max(1, getMaxScroll()) / (height - handleHeight)), true);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Each wheel unit moves 12.5, with the sign flipped. It always returns true, even when
        // nothing overflows.
        scroll(-verticalAmount * 12.5);
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float tickDelta) {
        // The factor is applied once per draw call, so how fast smoothScroll catches up depends on
        // how often this runs, not on tickDelta.
        smoothScroll = class_3532.method_16436(0.33D, smoothScroll, scroll);
        // Refreshed before the superclass draws, so padding and render operations see the current
        // state.
        isOverflowing = getMaxScroll() > 0;
        super.method_25394(context, mouseX, mouseY, tickDelta);
    }
}
