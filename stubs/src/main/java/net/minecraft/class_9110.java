package net.minecraft;

import java.time.Duration;

import stubs.HostLog;

/**
 * Stand-in for Minecraft's WidgetTooltipHolder (class_9110): shows its tooltip, printed through
 * HostLog, on each render pass once the element has been hovered or focused for the delay.
 */
public class class_9110 {
    private class_7919 tooltip;
    private Duration delay = Duration.ZERO;
    private long since = -1;

    public void method_56138(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    public class_7919 method_56137() {
        return tooltip;
    }

    public void method_56141(Duration delay) {
        this.delay = delay;
    }

    public void method_56142(boolean hovered, boolean focused, class_8030 focus) {
        if (tooltip == null || !(hovered || focused)) {
            since = -1;
            return;
        }
        long now = class_156.method_658();
        if (since < 0) since = now;
        if (now - since >= delay.toMillis()) {
            HostLog.print("tooltip \"" + tooltip.text().getString() + "\" at " + focus.x() + "," + focus.y());
        }
    }

    public void method_56139(class_6382 builder) {
        if (tooltip != null) builder.method_37034(class_6381.field_33791, tooltip.text());
    }
}
