/*
 * Tests Panel layout and input routing. One test builds a menu panel with a nested flex row and an
 * inactive child, which takes no space until it is reactivated and the next render lays the panel
 * out again. Others cover flex widths growing between their minimums and maximums under alignment
 * and overflow, input reaching the hovered child and then the focused or dragged one, and keyboard
 * navigation skipping children that cannot take focus. Helpers build fixed-width text buttons,
 * flex buttons with bounds, and 100x30 horizontal rows, and sprite() formats an expected 20 px
 * tall button line.
 */
package dev.calbenex.bento_gui.client.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.calbenex.bento_gui.TestHost;
import dev.calbenex.bento_gui.client.FlowAxis;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_7919;
import net.minecraft.class_8015;
import net.minecraft.class_8023;

import org.junit.jupiter.api.Test;

import stubs.HostLog;

class PanelTest {
    private static Button button(int width) {
        return Button.builder().text(class_2561.method_43470("B")).width(width).build();
    }

    private static Button flex(int min, int max) {
        // width(true) makes the button's width flexible within minWidth and maxWidth.
        return Button.builder().width(true).minWidth(min).maxWidth(max).build();
    }

    private static Panel row(float alignment, int spacing, BentoElement... children) {
        Panel row = Panel.builder().flowAxis(FlowAxis.HORIZONTAL).spacing(spacing)
                .dimensions(100, 30).alignment(alignment, 1f).build();
        for (BentoElement child : children) row.addChild(child);
        return row;
    }

    private static String sprite(int x, int y, int width) {
        return "sprite minecraft:widget/button at " + x + "," + y + " size " + width + "x20";
    }

    @Test
    void menuPanelLaysOutNestedFlexChildrenAndRelaysOutOnTheNextRender() {
        TestHost.reset();
        Button hidden = button(50);
        hidden.setActive(false);
        // The row fills the height left over and keeps its buttons at its bottom.
        Panel row = Panel.builder().flowAxis(FlowAxis.HORIZONTAL).spacing(4).dimensions(true, true)
                .alignment(0f, 1f).build();
        row.addChild(flex(0, 60));
        row.addChild(flex(0, Integer.MAX_VALUE));
        // Horizontal alignment of 0.5 centres children in the 200 px panel: the 100 px button
        // lands at x (200 - 100) / 2 = 50, below the 10 px padding.
        Panel menu = Panel.ofMenu().dimensions(200, 100).padding(10).alignment(0.5f, 0f).build();
        menu.addChild(button(100));
        menu.addChild(hidden);
        menu.addChild(row);

        List<String> lines = TestHost.render(menu, -1, -1);
        assertTrue(lines.contains("texture minecraft:textures/gui/header_separator.png at 0,-2 size 200x2 uv 0.0,0.0 of 32x2"), lines::toString);
        assertTrue(lines.contains("texture minecraft:textures/gui/menu_list_background.png at 0,0 size 200x100 uv 0.0,0.0 of 32x32"));
        // The row spans the 180 px inside the padding: the first flex button stops at 60 at x 10,
        // and the second gets 180 - 60 - 4 = 116 at x 10 + 60 + 4 = 74; both sit at y 90 - 20 =
        // 70.
        assertTrue(lines.containsAll(List.of(sprite(50, 10, 100), sprite(10, 70, 60), sprite(74, 70, 116))));
        // Three sprites: the inactive button is neither drawn nor given space.
        assertEquals(3, lines.stream().filter(l -> l.startsWith("sprite")).count());

        hidden.setActive(true);
        class_310.method_1551().field_1687 = new class_638();
        // The render lays the panel out again, so the reactivated button appears at 75,35: centred
        // as (200 - 50) / 2, below 10 padding + 20 button + a 5 px gap.
        lines = TestHost.render(menu, -1, -1);
        // With a world set in field_1687, the separator under the panel switches to the in-world
        // footer texture at y 100.
        assertTrue(lines.contains("texture minecraft:textures/gui/inworld_footer_separator.png at 0,100 size 200x2 uv 0.0,0.0 of 32x2"), lines::toString);
        assertTrue(lines.containsAll(List.of(sprite(50, 10, 100), sprite(75, 35, 50), sprite(10, 70, 60), sprite(74, 70, 116))));

        // Moved into another panel, the button leaves the menu.
        Panel other = Panel.builder().build();
        // addChild on another panel moves the button: it gets a new parent and is removed from the
        // menu's children.
        other.addChild(hidden);
        assertSame(other, hidden.getParent());
        assertEquals(List.of(hidden), other.getChildren());
        assertFalse(menu.getChildren().contains(hidden));
    }

    @Test
    void flexChildrenGrowFromTheirMinimumsStopAtTheirMaximumsAndOverflowKeepsMinimums() {
        // In each row below, free space is shared until a button reaches its maximum; minimums are
        // kept even when they overflow the row.
        TestHost.reset();
        // Both start above zero: they still share the free space.
        assertTrue(TestHost.render(row(0f, 0, flex(10, 100), flex(10, 100)), -1, -1)
                .containsAll(List.of(sprite(0, 10, 50), sprite(50, 10, 50))));
        // Both stop at their maximum; right alignment moves the run by the 40 px left over.
        assertTrue(TestHost.render(row(1f, 0, flex(0, 30), flex(0, 30)), -1, -1)
                .containsAll(List.of(sprite(40, 10, 30), sprite(70, 10, 30))));
        // Minimums of 125 with the gap in 100: kept, and centring floors -12.5 to -13.
        assertTrue(TestHost.render(row(0.5f, 5, flex(60, 100), flex(60, 100)), -1, -1)
                .containsAll(List.of(sprite(-13, 10, 60), sprite(52, 10, 60))));
    }

    @Test
    void inputReachesTheChildUnderTheMouseThenTheFocusedAndDraggedChild() {
        TestHost.reset();
        int[] presses = {0};
        Button button = Button.builder().onPress(b -> presses[0]++).build();
        TextField<String> field = TextField.ofString().build();
        Panel box = Panel.builder().dimensions(150, 20).build();
        box.addChild(field);
        NumberSlider<Integer> slider = NumberSlider.ofInteger().build();
        // TestHost.screen stacks the children as button at y 0, box with the field at y 25, and
        // slider at y 50.
        Panel screen = TestHost.screen(button, box, slider);
        TestHost.render(screen, -1, -1);

        // The click goes through box to the field and focuses it, so the typed characters land in
        // it.
        TestHost.click(screen, field, 0.5);
        screen.method_25400('h', 0);
        screen.method_25400('i', 0);
        assertTrue(TestHost.render(screen, -1, -1).contains("text \"hi\" at 4,31 color #FFE0E0E0"));

        // Clicking the button moves focus away, so the field loses focus and box no longer holds a
        // focused child.
        TestHost.click(screen, button, 0.5);
        assertFalse(field.method_25370());
        assertNull(box.method_25399());
        // Key 32 is GLFW's space key; the focused button gets it, making the second press.
        screen.method_25404(32, 0, 0);
        assertEquals(2, presses[0]);

        // A press at 5,60 is on the slider; the drag and the release far outside it still reach
        // the slider as the dragged child.
        screen.method_25402(5, 60, 0);
        screen.method_25403(400, 10, 0, 395, -50);
        HostLog.clear();
        screen.method_25406(400, 10, 0);
        // The log is cleared after the drag, so the click sound comes from the release alone.
        assertEquals(List.of("sound minecraft:ui.button.click pitch 1.0"), HostLog.lines());
        // Dragging far to the right leaves the slider at 10.
        assertEquals(10, slider.getValue());
    }

    @Test
    void keyboardNavigationSkipsIntangibleElementsAndUntooltippedLabels() {
        TestHost.reset();
        // Switches navigationType from the value that reset() sets, so the panel handles
        // navigation with method_48205.
        class_310.method_1551().navigationType = class_8015.field_41779;
        Label plain = Label.builder().build();
        Label tipped = Label.builder().tooltip(class_7919.method_47407(class_2561.method_43470("t"))).build();
        Button disabled = button(10);
        disabled.setEnabled(false);
        Panel hidden = Panel.builder().build();
        hidden.addChild(button(10));
        hidden.setActive(false);
        Button last = button(10);
        Panel screen = TestHost.screen(plain, tipped, disabled, hidden, last);

        class_8023 tab = new class_8023.class_8025(true);
        // The first navigation step skips the label without a tooltip and focuses the one with a
        // tooltip.
        screen.method_48205(tab).method_49909(true);
        assertTrue(tipped.method_25370());
        screen.method_48205(tab).method_49909(true);
        // The second step skips the disabled button and the inactive panel's child, and lands on
        // last.
        assertSame(last, screen.method_25399(), "the inactive panel's button was reached");
        assertFalse(tipped.method_25370());
        // Past last there is no target, so navigation returns null.
        assertNull(screen.method_48205(tab));
    }
}
