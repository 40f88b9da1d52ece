/*
 * Tests the hover, tooltip and selection state of a button, and tests hover under nested scissor
 * rectangles. The first test moves the host clock forward by an hour through class_156.clockOffset
 * to get past the tooltip delay, and counts hover changes in a one-element array. The second test
 * nests a 60 px tall panel inside a 30 px tall one, so a button lies partly outside the outer
 * clip.
 */
package dev.calbenex.bento_gui.client.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.calbenex.bento_gui.TestHost;

import java.time.Duration;
import java.util.List;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_6379;
import net.minecraft.class_7919;

import org.junit.jupiter.api.Test;

class BentoElementTest {
    /**
     * The tooltip line is expected at 0,0, whether the mouse is over the button or the button is
     * only focused.
     */
    private static final String TOOLTIP = "tooltip \"Hint\" at 0,0";
    private static final String LIT = "sprite minecraft:widget/button_highlighted at ";

    @Test
    void hoverAndFocusShowTheTooltipAfterItsDelayAndSetTheSelectionType() {
        TestHost.reset();
        int[] changes = {0};
        Button button = Button.builder().tooltip(class_7919.method_47407(class_2561.method_43470("Hint")))
                .tooltipDelay(Duration.ofHours(1)).onHoverChanged(e -> changes[0]++).build();
        // The second default button sits at y 25, so a mouse at 10,40 is over it and off the first
        // button.
        Panel screen = TestHost.screen(button, Button.builder().build());

        List<String> lines = TestHost.render(screen, 10, 10);
        assertTrue(lines.contains(LIT + "0,0 size 150x20"), lines::toString);
        assertFalse(lines.contains(TOOLTIP));
        assertEquals(class_6379.class_6380.field_33785, button.method_37018());
        class_156.clockOffset += 3_600_000;
        assertTrue(TestHost.render(screen, 10, 10).contains(TOOLTIP));
        // Entering the button counts as the first hover change.
        assertEquals(1, changes[0]);

        assertFalse(TestHost.render(screen, 10, 40).contains(TOOLTIP));
        // Leaving the button counts as the second change, and the selection type moves from
        // field_33785 to field_33784.
        assertEquals(2, changes[0]);
        assertEquals(class_6379.class_6380.field_33784, button.method_37018());

        // The click focuses the button, after which the selection type is field_33786.
        TestHost.click(screen, button, 0.5);
        TestHost.render(screen, 10, 10);
        assertEquals(class_6379.class_6380.field_33786, button.method_37018());
        // While the button is only focused, the mouse is away and the tooltip waits out its own
        // delay again, so it only shows after another hour.
        assertFalse(TestHost.render(screen, 10, 40).contains(TOOLTIP));
        class_156.clockOffset += 3_600_000;
        assertTrue(TestHost.render(screen, 10, 40).contains(TOOLTIP));
    }

    @Test
    void hoverNeedsTheMouseInsideEveryScissorRectangleInForce() {
        TestHost.reset();
        int[] changes = {0};
        Button low = Button.builder().width(100).onHoverChanged(e -> changes[0]++).build();
        Panel inner = Panel.builder().dimensions(100, 60).build();
        inner.addChild(Button.builder().width(100).build());
        inner.addChild(low);
        Panel outer = Panel.builder().dimensions(100, 30).build();
        outer.addChild(inner);

        // Inside the button and the inner panel, below the outer panel's 30 px.
        List<String> lines = TestHost.render(outer, 10, 35);
        // At y 35 the mouse is inside the low button (25 to 45) and the inner panel (0 to 60) but
        // below the outer panel's 30 px, so the button stays unlit and no hover change fires.
        assertTrue(lines.contains("sprite minecraft:widget/button at 0,25 size 100x20"), lines::toString);
        assertEquals(0, changes[0]);
        // At y 27 the mouse is inside all three rectangles, so the button lights up and the first
        // change is counted.
        assertTrue(TestHost.render(outer, 10, 27).contains(LIT + "0,25 size 100x20"));
        assertEquals(1, changes[0]);
    }
}
