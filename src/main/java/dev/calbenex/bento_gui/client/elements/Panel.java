/*
 * Lays out an ordered list of child elements one after another along a flow axis, with a fixed gap
 * between neighbours, and routes input and focus through the class_4069 defaults. Adding or
 * removing a child sets a dirty flag, and the next call to method_25394 runs reflow before
 * drawing. Reflow sizes children along the cross axis, shares leftover space among auto-length
 * children, then places each active child using the panel's alignment. The builder supplies
 * spacing and axis, which default to 5 and VERTICAL.
 */
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.FlowAxis;
import dev.calbenex.bento_gui.client.util.RenderOperations;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1144;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4069;
import net.minecraft.class_8016;
import net.minecraft.class_8023;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class Panel extends BentoElement implements class_4069 {
    /**
     * Gap added between each pair of neighbouring active children along the flow axis; no range is
     * enforced, so zero or negative values are used as given.
     */
    protected int spacing;
    protected FlowAxis flowAxis;

    /**
     * Element most recently passed to method_25395, or null when none is held.
     */
    @Nullable
    protected class_364 focusedElement;
    /**
     * Only stored and returned through method_25398 and method_25397; nothing else in this class
     * reads it.
     */
    protected boolean dragging;

    /**
     * Instances are created through Builder.build, which runs prebuild on a new Panel.
     */
    protected Panel() { }

    /**
     * T is not used by Panel itself; RadioGroup.Builder extends Panel.Builder<S, T> and binds it.
     */
    public static <T> Panel.Builder<?, T> builder() {
        return new Panel.Builder<>();
    }

    /**
     * Passes MENU_BACKGROUND_RENDER before CHILD_RENDER, where the plain builder constructor
     * passes CHILD_RENDER alone.
     */
    public static Panel.Builder<?, ?> ofMenu() {
        return Panel.builder()
                .renderOperations(RenderOperations.MENU_BACKGROUND_RENDER, RenderOperations.CHILD_RENDER);
    }

    /**
     * S is the concrete builder type, so chained setters declared here still return a subclass
     * builder.
     */
    public static class Builder<S extends Panel.Builder<S, T>, T> extends BentoElement.Builder<S> {
        protected int spacing = 5;
        protected FlowAxis flowAxis = FlowAxis.VERTICAL;

        Builder() {
            this.renderOperations(RenderOperations.CHILD_RENDER);
        }

        public S spacing(int spacing) {
            this.spacing = spacing;
            return self();
        }

        public S flowAxis(FlowAxis flowAxis) {
            this.flowAxis = flowAxis;
            return self();
        }

        /**
         * The parent's prebuild runs first, then the panel settings are applied; subclass builders
         * pass their own instance in and cast the result back.
         */
        protected Panel prebuild(Panel panel) {
            panel = (Panel) super.prebuild(panel);
            panel.setSpacing(spacing);
            panel.setflowAxis(flowAxis);
            return panel;
        }

        @Override
        public Panel build() {
            return prebuild(new Panel());
        }
    }

    public int getSpacing() {
        return spacing;
    }

    /**
     * Does not set dirty, so the new gap shows only when something else triggers reflow.
     */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public FlowAxis getflowAxis() {
        return flowAxis;
    }

    /**
     * Like setSpacing, this leaves dirty unchanged.
     */
    public void setflowAxis(FlowAxis flowAxis) {
        this.flowAxis = flowAxis;
    }

    @Nullable
    @Override
    public class_8016 method_48205(class_8023 navigation) {
        // As for any element, navigation skips a panel that takes no input, children included.
        if (!this.isTangible()) return null;
        return class_4069.super.method_48205(navigation);
    }

    @Override
    public boolean method_25397() {
        return dragging;
    }

    @Override
    public void method_25398(boolean dragging) {
        this.dragging = dragging;
    }

    @Nullable
    @Override
    public class_364 method_25399() {
        return focusedElement;
    }

    @Override
    public void method_25395(@Nullable class_364 focused) {
        // Passing the element already held returns early, so method_25365 is not called again on
        // it.
        if (focused == focusedElement) return;
        if (focusedElement != null) {
            focusedElement.method_25365(false);
            // A nested panel losing focus also clears its own focusedElement, so the whole chain
            // below it is cleared recursively.
            if (focusedElement instanceof Panel) {
                ((Panel) focusedElement).method_25395(null);
            }
        }
        if (focused != null) {
            focused.method_25365(true);
        }
        this.focusedElement = focused;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Points for which method_25405 is false return false without consulting any child.
        if (!method_25405(mouseX, mouseY)) return false;
        // Even when no child handles the press, any button accepted by isValidClickButton still
        // makes this return true.
        return class_4069.super.method_25402(mouseX, mouseY, button) || isValidClickButton(button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return class_4069.super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return class_4069.super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return class_4069.super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Left empty, so a press on the panel itself plays no sound.
     */
    @Override
    public void playDownSound(class_1144 soundManager) { }

    /**
     * These axis helpers map VERTICAL to the height accessors and HORIZONTAL to the width
     * accessors, which lets reflow use one code path for both axes.
     */
    protected int getLength(FlowAxis flowAxis, BentoElement element) {
        return switch (flowAxis) {
            case VERTICAL -> element.method_25364();
            case HORIZONTAL -> element.method_25368();
        };
    }

    protected void setLength(FlowAxis flowAxis, BentoElement element, int length) {
        switch (flowAxis) {
            case VERTICAL -> element.setHeight(length);
            case HORIZONTAL -> element.setWidth(length);
        }
    }

    protected int getInnerLength(FlowAxis flowAxis, BentoElement element) {
        return switch (flowAxis) {
            case VERTICAL -> element.getInnerHeight();
            case HORIZONTAL -> element.getInnerWidth();
        };
    }

    protected int getMinLength(FlowAxis flowAxis, BentoElement element) {
        return switch (flowAxis) {
            case VERTICAL -> element.getMinHeight();
            case HORIZONTAL -> element.getMinWidth();
        };
    }

    protected int getMaxLength(FlowAxis flowAxis, BentoElement element) {
        return switch (flowAxis) {
            case VERTICAL -> element.getMaxHeight();
            case HORIZONTAL -> element.getMaxWidth();
        };
    }

    protected boolean isAutoLength(FlowAxis flowAxis, BentoElement element) {
        return switch (flowAxis) {
            case VERTICAL -> element.getAutoHeight();
            case HORIZONTAL -> element.getAutoWidth();
        };
    }

    /**
     * Holds children in layout order, including inactive ones, which reflow skips.
     */
    protected final List<BentoElement> children = new ArrayList<>();

    /**
     * Returns a read-only copy, so callers cannot change layout order without going through
     * addChild and removeChild.
     */
    public List<BentoElement> getChildren() {
        return List.copyOf(children);
    }

    /**
     * Returns the live backing list rather than a copy, and it includes inactive children.
     */
    @Override
    public List<? extends class_364> method_25396() {
        return children;
    }

    /**
     * setParent first removes the child from the panel that holds it, this one included, so a
     * child added twice is laid out once.
     */
    public void addChild(BentoElement child) {
        child.setParent(this);
        children.add(child);
        // The new child is positioned on the next draw, when method_25394 sees dirty and runs
        // reflow.
        dirty = true;
    }

    public void removeChild(BentoElement child) {
        // An element not in the list is ignored; its parent is left unchanged and dirty stays as
        // it was.
        if (children.remove(child)) {
            child.setParent(null);
            dirty = true;
        }
    }

    /**
     * Scratch record for one auto-length child during a single reflow. Its length starts at the
     * minimum and grows toward the maximum.
     */
    protected class Child {
        protected BentoElement element;
        protected int length;
        protected final int minLength;
        protected final int maxLength;

        Child(BentoElement element, FlowAxis flowAxis) {
            this.element = element;
            this.minLength = getMinLength(flowAxis, element);
            this.maxLength = getMaxLength(flowAxis, element);
            this.length = this.minLength;
        }
    }

    /**
     * Works in three passes. It first measures fixed children and sizes the cross axis, then
     * shares leftover space among auto-length children, then places every active child.
     */
    protected void reflow() {
        // Starting at minus one gap cancels the gap counted after the last child. With heights 10,
        // 20 and 30 and spacing 5, this gives -5 + 15 + 25 + 35 = 70, which is 60 plus 2 gaps.
        int contentLength = -spacing;
        List<Child> flexChildren = new ArrayList<>();

        for (BentoElement child : children) {
            // Inactive children take no space and keep their old position.
            if (!child.isActive()) continue;

            FlowAxis flippedAxis = flowAxis.flip();
            // A child that is auto-length on the cross axis is stretched to the panel's inner
            // cross length, capped by the child's own maximum.
            if (isAutoLength(flippedAxis, child)) {
                setLength(flippedAxis, child, Math.min(getInnerLength(flippedAxis, this), getMaxLength(flippedAxis, child)));
            }
            if (isAutoLength(flowAxis, child)) {
                flexChildren.add(new Child(child, flowAxis));
                // Only the gap is counted here; the child's length is added after distribution.
                contentLength += spacing;
            } else {
                contentLength += getLength(flowAxis, child) + spacing;
            }
        }

        if (!flexChildren.isEmpty()) {
            // Space left after fixed children and all gaps. It can be negative, in which case the
            // loop below never runs and every flexible child keeps its minimum.
            int remainingLength = getInnerLength(flowAxis, this) - contentLength;
            int length = 0;

            for (Child child : flexChildren) {
                remainingLength -= child.minLength;
            }

            // Grow the shortest flexible children one unit at a time until space runs out or all hit their max
            while (remainingLength > 0) {
                // Each round raises the level by one and lifts every child still below it. With 10
                // units left and maximums of 3 and 100, both children reach 3 after three rounds
                // (4 units left), and the second then takes 4, 5, 6 and 7, ending at 3 and 7.
                length++;
                boolean end = true;

                for (Child child : flexChildren) {
                    // A child whose minimum is above the current level waits until the level
                    // catches up, so shorter children are evened out first.
                    if (child.length < child.maxLength && child.length < length) {
                        child.length++;
                        remainingLength--;
                        end = false;
                        // Stopping mid-round gives the last units to children earlier in the list.
                        if (remainingLength <= 0) {
                            break;
                        }
                    }
                }

                // A round that grew nobody may only be below every child's length; stop once all
                // are at their max.
                if (end && flexChildren.stream().noneMatch(child -> child.length < child.maxLength)) break;
            }

            // After this, contentLength is the full extent of active children plus gaps, which the
            // first-child alignment below relies on.
            for (Child child : flexChildren) {
                setLength(flowAxis, child.element, child.length);
                contentLength += child.length;
            }
        }

        BentoElement prevChild = null;
        int width = getInnerWidth();
        int height = getInnerHeight();

        for (BentoElement child : children) {
            if (!child.isActive()) continue;

            // Each child starts from the inner origin set by the padding; the flow-axis coordinate
            // is replaced for every child after the first.
            int x = getLeftPadding();
            int y = getTopPadding();

            if (prevChild != null) {
                switch (flowAxis) {
                    case VERTICAL:
                        // Each child follows the previous child's final local edge plus the gap,
                        // so positions chain off sizes already set in the passes above.
                        y = prevChild.getLocalBottom() + spacing;
                        break;
                    case HORIZONTAL:
                        x = prevChild.getLocalRight() + spacing;
                        break;
                }
            } else {
                switch (flowAxis) {
                    case VERTICAL:
                        // Only the first child carries the block offset. With verticalAlignment
                        // 0.5, inner height 100 and contentLength 70, the offset is floor(0.5 *
                        // 30) = 15. Content longer than the inner space gives a negative offset.
                        y += (int) Math.floor(verticalAlignment * (height - contentLength));
                        break;
                    case HORIZONTAL:
                        x += (int) Math.floor(horizontalAlignment * (width - contentLength));
                        break;
                }
            }

            switch (flowAxis) {
                case VERTICAL:
                    // The cross-axis offset is worked out separately for each child from that
                    // child's own size, so children of different widths are aligned one by one.
                    x += (int) Math.floor(horizontalAlignment * (width - child.width));
                    break;
                case HORIZONTAL:
                    y += (int) Math.floor(verticalAlignment * (height - child.height));
                    break;
            }

            // x and y are in the same local frame that getLocalBottom and getLocalRight read back
            // for the next child.
            child.method_48229(x, y);
            prevChild = child;

            // Nested panels may have just been resized here, so they are marked to lay out their
            // own children on their next draw.
            if (child instanceof Panel) {
                ((Panel) child).markDirty();
            }
        }

        dirty = false;
    }

    /**
     * Lays out at once instead of waiting for the next method_25394 call.
     */
    public void reflowNow() {
        reflow();
    }

    /**
     * Set by addChild, removeChild and markDirty, and cleared at the end of reflow.
     */
    protected boolean dirty;

    protected void markDirty() {
        this.dirty = true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float tickDelta) {
        // Layout runs before the superclass draws, so children are drawn at their updated
        // positions.
        if (dirty) reflow();
        super.method_25394(context, mouseX, mouseY, tickDelta);
    }
}
