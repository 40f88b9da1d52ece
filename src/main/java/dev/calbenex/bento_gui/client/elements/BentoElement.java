/*
 * Abstract base for GUI elements that holds a position local to its parent Panel, a size bounded
 * by minimum and maximum values, margins, padding, alignment and state flags. A subclass Builder
 * collects settings, and prebuild copies them onto a new element through the same setters. The
 * size, per-side margin, alignment and active setters call markParentDirty so the parent can
 * recompute. Screen coordinates are derived on demand by adding each ancestor's local offset. Each
 * render pass recomputes hover against the scissor area, fires the hover callback on a change,
 * runs the render operations in list order and updates the tooltip. Mouse handlers react only to
 * button 0, and presses and key activation also require a tangible element.
 */
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.access.DrawContextDuck;
import dev.calbenex.bento_gui.client.Box;
import dev.calbenex.bento_gui.client.RenderInfo;
import dev.calbenex.bento_gui.client.RenderOperation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1144;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3417;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_6379;
import net.minecraft.class_6382;
import net.minecraft.class_7919;
import net.minecraft.class_8016;
import net.minecraft.class_8021;
import net.minecraft.class_8023;
import net.minecraft.class_8030;
import net.minecraft.class_8494;
import net.minecraft.class_9110;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public abstract class BentoElement implements class_4068, class_364, class_8021, class_6379 {
    // Basic data
    protected String name;
    /**
     * Position is relative to the parent Panel, or is the screen position when there is no parent;
     * width and height are the full outer size, with padding inside them.
     */
    protected int x, y, width, height;
    /**
     * The setters keep these bounds consistent: the minimum is clamped into 0..max, and the
     * maximum is raised to at least the minimum.
     */
    protected int minWidth, minHeight;
    protected int maxWidth, maxHeight;
    protected boolean autoWidth, autoHeight;

    /**
     * The inner-bounds getters subtract padding inside the outer size; margins are only stored and
     * exposed here.
     */
    protected Box margins, padding;

    protected float horizontalAlignment, verticalAlignment;

    // State
    protected boolean active = true;
    protected boolean enabled = true;
    protected boolean visible = true;
    /**
     * hovered is recomputed on every render pass, while focused changes through method_25365.
     */
    protected boolean hovered, focused;
    protected float alpha = 1.0f;

    /**
     * Returned by method_48590; it stays 0 until setNavigationOrder is called.
     */
    private int navigationOrder;

    /**
     * Holds the current tooltip and its delay; rendering feeds it the hover and focus state each
     * frame.
     */
    private final class_9110 tooltip = new class_9110();
    /**
     * A private copy, so later edits to the caller's list do not change what is rendered;
     * setRenderOperations replaces it wholesale.
     */
    private List<RenderOperation> renderOperations = new ArrayList<>();

    /**
     * Optional callbacks that fire only when hover or focus actually changes; null means no
     * callback.
     */
    private Consumer<BentoElement> onHoverChanged, onFocusChanged;

    // Relationships
	protected Panel parent;

    /**
     * Self-typed builder: each setter returns S through self(), so chained calls keep the concrete
     * subclass type up to build().
     */
    public static abstract class Builder<S extends Builder<S>> {
        protected String name = "";

        protected int x = 0;
        protected int y = 0;
        protected int width = 150;
        protected int height = 20;

        protected int minWidth = 0;
        protected int minHeight = 0;
        /**
         * Integer.MAX_VALUE means no upper limit unless one is given.
         */
        protected int maxWidth = Integer.MAX_VALUE;
        protected int maxHeight = Integer.MAX_VALUE;
        protected boolean autoWidth = false;
        protected boolean autoHeight = false;

        /**
         * Each builder gets its own fresh Box, and prebuild hands that Box object itself to the
         * element.
         */
        protected Box margins = new Box();
        protected Box padding = new Box();

        protected float horizontalAlignment = 0.0f;
        protected float verticalAlignment = 0.0f;

        protected class_7919 tooltip;
        /**
         * Zero delay by default; prebuild forwards it to the tooltip holder.
         */
        protected Duration tooltipDelay = Duration.ZERO;

        protected List<RenderOperation> renderOperations = new ArrayList<>();

        protected Consumer<BentoElement> onHoverChanged, onFocusChanged;

        public S name(String name) {
            this.name = name;
            return self();
        }

        public S position(int x, int y) {
            this.x = x;
            this.y = y;
            return self();
        }

        public S dimensions(int width, int height) {
            this.width = width;
            this.height = height;
            return self();
        }

        /**
         * The auto variants set only the flag and leave the numeric width or height at its current
         * value, which is 150 or 20 by default.
         */
        public S dimensions(boolean autoWidth, int height) {
            this.autoWidth = autoWidth;
            this.height = height;
            return self();
        }

        public S dimensions(int width, boolean autoHeight) {
            this.width = width;
            this.autoHeight = autoHeight;
            return self();
        }

        public S dimensions(boolean autoWidth, boolean autoHeight) {
            this.autoWidth = autoWidth;
            this.autoHeight = autoHeight;
            return self();
        }

        public S width(int width) {
            this.width = width;
            return self();
        }

        public S height(int height) {
            this.height = height;
            return self();
        }

        public S width(boolean autoWidth) {
            this.autoWidth = autoWidth;
            return self();
        }

        public S height(boolean autoHeight) {
            this.autoHeight = autoHeight;
            return self();
        }

        public S minDimensions(int minWidth, int minHeight) {
            this.minWidth = minWidth;
            this.minHeight = minHeight;
            return self();
        }

        public S minWidth(int minWidth) {
            this.minWidth = minWidth;
            return self();
        }

        public S minHeight(int minHeight) {
            this.minHeight = minHeight;
            return self();
        }

        public S maxDimensions(int maxWidth, int maxHeight) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            return self();
        }

        public S maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return self();
        }

        public S maxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return self();
        }

        public S margins(int left, int right, int top, int bottom) {
            this.margins = new Box(left, right, top, bottom);
            return self();
        }

        /**
         * The two-value form applies x to left and right and y to top and bottom, following the
         * left, right, top, bottom argument order.
         */
        public S margins(int x, int y) {
            return margins(x, x, y, y);
        }

        public S margins(int margins) {
            return margins(margins, margins, margins, margins);
        }

        /**
         * Stores the caller's Box by reference. prebuild passes the same object on, so later
         * in-place edits through the element's per-side setters also change it for any other
         * holder.
         */
        public S margins(Box margins) {
            this.margins = margins;
            return self();
        }

        public S padding(int left, int right, int top, int bottom) {
            this.padding = new Box(left, right, top, bottom);
            return self();
        }

        public S padding(int x, int y) {
            return padding(x, x, y, y);
        }

        public S padding(int padding) {
            return padding(padding, padding, padding, padding);
        }

        public S padding(Box padding) {
            this.padding = padding;
            return self();
        }

        public S alignment(float horizontalAlignment, float verticalAlignment) {
            this.horizontalAlignment = horizontalAlignment;
            this.verticalAlignment = verticalAlignment;
            return self();
        }

        public S horizontalAlignment(float horizontalAlignment) {
            this.horizontalAlignment = horizontalAlignment;
            return self();
        }

        public S verticalAlignment(float verticalAlignment) {
            this.verticalAlignment = verticalAlignment;
            return self();
        }

        public S alignLeft() {
            return horizontalAlignment(0.0f);
        }

        public S alignCenter() {
            return horizontalAlignment(0.5f);
        }

        public S alignRight() {
            return horizontalAlignment(1.0f);
        }

        public S alignTop() {
            return verticalAlignment(0.0f);
        }

        public S alignMiddle() {
            return verticalAlignment(0.5f);
        }

        public S alignBottom() {
            return verticalAlignment(1.0f);
        }

        public S tooltip(@Nullable class_7919 tooltip) {
            this.tooltip = tooltip;
            return self();
        }

        public S tooltipDelay(Duration tooltipDelay) {
            this.tooltipDelay = tooltipDelay;
            return self();
        }

        /**
         * Copies the list so the builder's state does not depend on the caller's list.
         */
        public S renderOperations(List<RenderOperation> renderOperations) {
            this.renderOperations = new ArrayList<>(renderOperations);
            return self();
        }

        /**
         * List.of throws NullPointerException if any of the given operations is null.
         */
        public S renderOperations(RenderOperation... renderOperations) {
            return this.renderOperations(List.of(renderOperations));
        }

        public S onHoverChanged(Consumer<BentoElement> onHoverChanged) {
            this.onHoverChanged = onHoverChanged;
            return self();
        }

        public S onFocusChanged(Consumer<BentoElement> onFocusChanged) {
            this.onFocusChanged = onFocusChanged;
            return self();
        }

        /**
         * This unchecked cast is valid as long as each subclass names itself as its own S type
         * argument.
         */
        @SuppressWarnings("unchecked")
        protected final S self() {
            return (S) this;
        }

        /**
         * Subclass build() methods create the element and pass it here to copy all shared
         * settings; the same element is returned so the call can be chained.
         */
        protected BentoElement prebuild(BentoElement element) {
            element.name = name;
            element.method_48229(x, y);
            element.setDimensions(width, height);
            // Maximums are applied before minimums. A fresh element's max fields are 0, so setting
            // the minimum first would clamp it to 0. For example, with min 200 and max 100, max
            // becomes max(0, 100) = 100 and min becomes clamp(200, 0, 100) = 100.
            element.setMaxDimensions(maxWidth, maxHeight);
            element.setMinDimensions(minWidth, minHeight);
            element.setAutoDimensions(autoWidth, autoHeight);
            element.setMargins(margins);
            element.setPadding(padding);
            element.setHorizontalAlignment(horizontalAlignment);
            element.setVerticalAlignment(verticalAlignment);
            element.setTooltip(tooltip);
            element.setTooltipDelay(tooltipDelay);
            element.setRenderOperations(renderOperations);
            element.setOnHoverChanged(onHoverChanged);
            element.setOnFocusChanged(onFocusChanged);
            return element;
        }

        public abstract BentoElement build();
    }

    /**
     * Screen coordinates are the stored local x plus the local x of every ancestor; the setters
     * below take local values.
     */
    @Override
    public int method_46426() {
        return toScreenX(x);
    }

    @Override
    public int method_46427() {
        return toScreenY(y);
    }

    @Override
    public void method_46421(int x) {
        this.x = x;
    }

    @Override
    public void method_46419(int y) {
        this.y = y;
    }

    /**
     * Raw local coordinates, without the parent offsets that method_46426 and method_46427 add.
     */
    public int getLocalX() {
        return x;
    }

    public int getLocalY() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
        markParentDirty();
    }

    public void setHeight(int height) {
        this.height = height;
        markParentDirty();
    }

    /**
     * Outer width minus left and right padding. Width 100 with padding 4 and 6 gives 90, and the
     * result goes negative if the padding exceeds the width.
     */
    public int getInnerWidth() {
        return width - getLeftPadding() - getRightPadding();
    }

    public int getInnerHeight() {
        return height - getTopPadding() - getBottomPadding();
    }

    public void setDimensions(int width, int height) {
        this.setWidth(width);
        this.setHeight(height);
    }

    public void setPositionAndDimensions(int x, int y, int width, int height) {
        method_48229(x, y);
        setDimensions(width, height);
    }

    /**
     * This is the true screen X without scissoring
     */
    protected int getScreenX() {
        // Recurses up the parent chain and sums the local offsets. For example, x 5 inside a panel
        // at local 10, whose parent is a root at 20, gives 5 + 10 + 20 = 35.
        return parent == null ? x : x + parent.getScreenX();
    }

    /**
     * This is the true screen Y without scissoring
     */
    protected int getScreenY() {
        return parent == null ? y : y + parent.getScreenY();
    }

    /**
     * Converts a coordinate in the parent's local space to screen space; with no parent the value
     * is returned unchanged.
     */
    protected int toScreenX(int x) {
        return parent == null ? x : x + parent.getScreenX();
    }

    protected int toScreenY(int y) {
        return parent == null ? y : y + parent.getScreenY();
    }

    /**
     * Outer and inner edges in screen space, built from the local edges below. Right and bottom
     * are exclusive, because the hit tests compare them with <.
     */
    public int getLeft() {
        return toScreenX(getLocalLeft());
    }

    public int getRight() {
        return toScreenX(getLocalRight());
    }

    public int getTop() {
        return toScreenY(getLocalTop());
    }

    public int getBottom() {
        return toScreenY(getLocalBottom());
    }

    public int getInnerLeft() {
        return toScreenX(getLocalInnerLeft());
    }

    public int getInnerRight() {
        return toScreenX(getLocalInnerRight());
    }

    public int getInnerTop() {
        return toScreenY(getLocalInnerTop());
    }

    public int getInnerBottom() {
        return toScreenY(getLocalInnerBottom());
    }

    public int getLocalLeft() {
        return x;
    }

    public int getLocalRight() {
        return x + width;
    }

    public int getLocalTop() {
        return y;
    }

    public int getLocalBottom() {
        return y + height;
    }

    /**
     * The inner edges move inward by each side's padding, so the inner box is the outer box shrunk
     * on every side.
     */
    public int getLocalInnerLeft() {
        return getLocalLeft() + getLeftPadding();
    }

    public int getLocalInnerRight() {
        return getLocalRight() - getRightPadding();
    }

    public int getLocalInnerTop() {
        return getLocalTop() + getTopPadding();
    }

    public int getLocalInnerBottom() {
        return getLocalBottom() - getBottomPadding();
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinWidth(int minWidth) {
        // Clamped into 0..maxWidth, so a negative value becomes 0 and a value above the current
        // maximum is cut down to it; the same holds for height.
        this.minWidth = Math.clamp(minWidth, 0, maxWidth);
        markParentDirty();
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = Math.clamp(minHeight, 0, maxHeight);
        markParentDirty();
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxWidth(int maxWidth) {
        // Never falls below the current minimum: with minWidth 40, a request of 10 stores 40.
        this.maxWidth = Math.max(minWidth, maxWidth);
        markParentDirty();
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = Math.max(minHeight, maxHeight);
        markParentDirty();
    }

    public boolean getAutoWidth() {
        return autoWidth;
    }

    public boolean getAutoHeight() {
        return autoHeight;
    }

    public void setAutoWidth(boolean autoWidth) {
        this.autoWidth = autoWidth;
        markParentDirty();
    }

    public void setAutoHeight(boolean autoHeight) {
        this.autoHeight = autoHeight;
        markParentDirty();
    }

    public void setMinDimensions(int minWidth, int minHeight) {
        setMinWidth(minWidth);
        setMinHeight(minHeight);
    }

    public void setMaxDimensions(int maxWidth, int maxHeight) {
        setMaxWidth(maxWidth);
        setMaxHeight(maxHeight);
    }

    public void setAutoDimensions(boolean autoWidth, boolean autoHeight) {
        setAutoWidth(autoWidth);
        setAutoHeight(autoHeight);
    }

    public int getLeftMargin() {
        return margins.left;
    }

    public int getRightMargin() {
        return margins.right;
    }

    public int getTopMargin() {
        return margins.top;
    }

    public int getBottomMargin() {
        return margins.bottom;
    }

    /**
     * The per-side setters mutate the current margins Box in place and then mark the parent dirty.
     */
    public void setLeftMargin(int margin) {
        margins.left = margin;
        markParentDirty();
    }

    public void setRightMargin(int margin) {
        margins.right = margin;
        markParentDirty();
    }

    public void setTopMargin(int margin) {
        margins.top = margin;
        markParentDirty();
    }

    public void setBottomMargin(int margin) {
        margins.bottom = margin;
        markParentDirty();
    }

    public void setMargins(int left, int right, int top, int bottom) {
        setLeftMargin(left);
        setRightMargin(right);
        setTopMargin(top);
        setBottomMargin(bottom);
    }

    public void setMargins(int x, int y) {
        setMargins(x, x, y, y);
    }

    public void setMargins(int margin) {
        setMargins(margin, margin, margin, margin);
    }

    /**
     * Swaps in the given Box object itself; this path does not call markParentDirty, unlike the
     * per-side setters.
     */
    public void setMargins(Box margins) {
        this.margins = margins;
    }

    public int getLeftPadding() {
        return padding.left;
    }

    public int getRightPadding() {
        return padding.right;
    }

    public int getTopPadding() {
        return padding.top;
    }

    public int getBottomPadding() {
        return padding.bottom;
    }

    /**
     * The padding setters change the Box in place and do not notify the parent.
     */
    public void setLeftPadding(int padding) {
        this.padding.left = padding;
    }

    public void setRightPadding(int padding) {
        this.padding.right = padding;
    }

    public void setTopPadding(int padding) {
        this.padding.top = padding;
    }

    public void setBottomPadding(int padding) {
        this.padding.bottom = padding;
    }

    public void setPadding(int left, int right, int top, int bottom) {
        setLeftPadding(left);
        setRightPadding(right);
        setTopPadding(top);
        setBottomPadding(bottom);
    }

    public void setPadding(int x, int y) {
        setPadding(x, x, y, y);
    }

    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    public void setPadding(Box padding) {
        this.padding = padding;
    }

    public float getHorizontalAlignment() {
        return horizontalAlignment;
    }

    /**
     * Horizontal alignment for elements that don't fill parent width.
     * 0.0 = left, 0.5 = center, 1.0 = right.
     */
    public void setHorizontalAlignment(float horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
        markParentDirty();
    }

    public void alignLeft() {
        setHorizontalAlignment(0.0f);
    }

    public void alignCenter() {
        setHorizontalAlignment(0.5f);
    }

    public void alignRight() {
        setHorizontalAlignment(1.0f);
    }

    public float getVerticalAlignment() {
        return verticalAlignment;
    }

    /**
     * Vertical alignment for elements that don't fill parent height.
     * 0.0 = top, 0.5 = middle, 1.0 = bottom.
     */
    public void setVerticalAlignment(float verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
        markParentDirty();
    }

    public void alignTop() {
        setVerticalAlignment(0.0f);
    }

    public void alignMiddle() {
        setVerticalAlignment(0.5f);
    }

    public void alignBottom() {
        setVerticalAlignment(1.0f);
    }

    /**
     * This is ONLY for specific state-management
     * DO NOT JUST SPAM THIS ALL OVER
     */
    public boolean isActive() {
        return active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isHovered() {
        return hovered;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }

    /**
     * Tangible means active, enabled and visible at once; hit tests, navigation, activation and
     * key handling all require it.
     */
    public boolean isTangible() {
        return active && enabled && visible;
    }

    /**
     * Rendering ignores enabled, so a disabled element is still drawn but does not respond to
     * presses or keys.
     */
    public boolean isRendered() {
        return active && visible;
    }

    /**
     * Selected when the mouse hovers it, or when it holds focus and the client check in
     * isKeyboardFocused also holds.
     */
    public boolean isSelected() {
        return hovered || this.isKeyboardFocused();
    }

    public boolean isKeyboardFocused() {
        // Focus alone is not enough: the chained query on the client instance from method_1551
        // must also return true.
        return focused && class_310.method_1551().method_48186().method_48183();
    }

    /**
     * This is ONLY for specific state-management
     * DO NOT JUST SPAM THIS ALL OVER
     */
    public void setActive(boolean active) {
        this.active = active;
        markParentDirty();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void method_25365(boolean focused) {
        // The early return keeps the focus callback from firing when the value does not change,
        // for example when focusing an already focused element.
        if (this.focused == focused) return;
        this.focused = focused;
        if (onFocusChanged != null) {
            onFocusChanged.accept(this);
        }
    }

    public void setOnHoverChanged(Consumer<BentoElement> onHoverChanged) {
        this.onHoverChanged = onHoverChanged;
    }

    public void setOnFocusChanged(Consumer<BentoElement> onFocusChanged) {
        this.onFocusChanged = onFocusChanged;
    }

    /**
     * Uses half-open bounds: with left 10 and width 20, x 10 is inside and x 30 is not. A
     * non-tangible element always reports false.
     */
    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return isTangible() &&
               mouseX >= getLeft() &&
               mouseY >= getTop() &&
               mouseX < getRight() &&
               mouseY < getBottom();
    }

    @Nullable
    @Override
    public class_8016 method_48205(class_8023 navigation) {
        // Returns null for a non-tangible element or one that already has focus; otherwise it
        // returns a path that ends at this element.
        if (!this.isTangible()) return null;
        return !focused ? class_8016.method_48193(this) : null;
    }

    @Override
    public class_8030 method_48202() {
        return class_8021.super.method_48202();
    }

    @Override
    public int method_48590() {
        return navigationOrder;
    }

    public void setNavigationOrder(int navigationOrder) {
        this.navigationOrder = navigationOrder;
    }

    @Override
    public boolean method_37303() {
        return isTangible();
    }

    @Override
    public class_6379.class_6380 method_37018() {
        // Focus takes priority over hover, so an element that is both focused and hovered reports
        // field_33786.
        return focused ? class_6379.class_6380.field_33786 : hovered ? class_6379.class_6380.field_33785 : class_6379.class_6380.field_33784;
    }

    @Override
    public void method_37020(class_6382 builder) {
        tooltip.method_56139(builder);
    }

    @Nullable
    public class_7919 getTooltip() {
        return tooltip.method_56137();
    }

    public void setTooltip(@Nullable class_7919 tooltip) {
        this.tooltip.method_56138(tooltip);
    }

    public void setTooltipDelay(Duration tooltipDelay) {
        tooltip.method_56141(tooltipDelay);
    }

    public Panel getParent() {
        return parent;
    }

    public void setParent(Panel parent) {
        // Calls removeChild on the previous parent before replacing the reference; the new parent
        // is only recorded here, and nothing is called on it. Passing null simply detaches.
        if (this.parent != null) {
            this.parent.removeChild(this);
        }
        this.parent = parent;
    }

    /**
     * Does nothing for an element without a parent, such as a root or an element not yet attached.
     */
    protected void markParentDirty() {
        if (parent != null) parent.markDirty();
    }

    public float getAlpha() {
        return this.alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * Reports no child widgets to the consumer.
     */
    public void method_48206(Consumer<class_339> consumer) {}

    @Override
    public String toString() {
        // Appends the name in parentheses only when it is non-empty: a Button named ok prints
        // Button(ok), and an unnamed one prints Button.
        return this.getClass().getSimpleName() +
                (name.isEmpty() ? "" : "(" + name + ")");
    }

    /**
     * Called when this element is clicked
     */
    protected void onClick(double mouseX, double mouseY) {}
    /**
     * Called when the mouse is released over this element
     */
    protected void onRelease(double mouseX, double mouseY) {}
    /**
     * Called when the mouse is dragged on this element
     */
    protected void onDrag(double mouseX, double mouseY, double deltaX, double deltaY) {}

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The press is consumed only for a valid button inside the bounds, and the bounds test
        // includes the tangible check; the sound plays before onClick runs.
        if (isValidClickButton(button) && method_25405(mouseX, mouseY)) {
            playDownSound(class_310.method_1551().method_1483());
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Release and drag check only the button, not the position or state, so button 0 events
        // are consumed wherever the pointer is.
        if (isValidClickButton(button)) {
            onRelease(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (isValidClickButton(button)) {
            onDrag(mouseX, mouseY, deltaX, deltaY);
            return true;
        }
        return false;
    }

    /**
     * Only button 0 counts. An override here changes press, release and drag handling together.
     */
    protected boolean isValidClickButton(int button) {
        return button == 0;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Key activation needs a tangible element and a key accepted by class_8494.method_51255.
        // onClick then receives 0, 0 instead of mouse coordinates, so subclasses cannot rely on
        // those values for key presses.
        if (!this.isTangible()) return false;
        if (!class_8494.method_51255(keyCode)) return false;
        playDownSound(class_310.method_1551().method_1483());
        onClick(0, 0);
        return true;
    }

    /**
     * Plays class_3417.field_15015 at 1.0F through the given sound manager; the press and key
     * handlers pass the client's manager.
     */
    public void playDownSound(class_1144 soundManager) {
        soundManager.method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
    }

    public void setRenderOperations(List<RenderOperation> renderOperations) {
        // Copies the list so later changes to the argument do not change what is rendered.
        this.renderOperations = new ArrayList<>(renderOperations);
    }

    public void setRenderOperations(RenderOperation... renderOperations) {
        this.setRenderOperations(List.of(renderOperations));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // An element that is not rendered skips the whole pass, so its hovered flag keeps its last
        // value and no hover callback fires.
        if (isRendered()) {
            // Saved before the recompute so the callback fires only when hover changes between
            // frames.
            boolean oldHovered = hovered;

           // Hovered only if the mouse is inside both the current scissor area and this element's bounds
           hovered = ((DrawContextDuck)context).scissorContainsAll(mouseX, mouseY) &&
                   mouseX >= getLeft() &&
                   mouseY >= getTop() &&
                   mouseX < getRight() &&
                   mouseY < getBottom();

            if (onHoverChanged != null && oldHovered != hovered) {
                onHoverChanged.accept(this);
            }

            // Operations run in list order, each with a fresh RenderInfo built by the
            // four-argument constructor. A delta of 1.0 therefore arrives as tickDelta 1.0 and
            // delta 0.05.
            for (var renderOp : renderOperations) {
                renderOp.render(this, new RenderInfo(context, mouseX, mouseY, delta));
            }

            // Runs after hover is recomputed, so the tooltip gets this frame's hover and focus
            // state along with the rectangle from method_48202.
            tooltip.method_56142(hovered, focused, this.method_48202());
        }
    }
}
