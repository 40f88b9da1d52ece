/*
 * Checks a 100x50 scroll panel holding four full-width buttons by rendering each frame as text
 * lines and reading the button and scroller positions. One test moves the offset three ways
 * (wheel, scroller drag, tab focus); the other removes buttons and checks that the offset is
 * clamped to the shorter content and the scroller goes away once everything fits.
 */
package dev.calbenex.bento_gui.client.elements;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.calbenex.bento_gui.TestHost;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_8015;
import net.minecraft.class_8023;

import org.junit.jupiter.api.Test;

class ScrollPanelTest {
    /**
     * Refilled by every list() call, so each test's removeChild calls act on the buttons of the
     * panel it just built.
     */
    private static final Button[] ITEMS = new Button[4];

    private static ScrollPanel list() {
        ScrollPanel list = ScrollPanel.builder().dimensions(100, 50).build();
        for (int i = 0; i < ITEMS.length; i++) {
            // width(true) makes each button fill the panel's free width: 84 beside the scroller,
            // 100 once the scroller is gone.
            ITEMS[i] = Button.builder().width(true).build();
            list.addChild(ITEMS[i]);
        }
        return list;
    }

    private static String button(int y, int width) {
        return "sprite minecraft:widget/button at 0," + y + " size " + width + "x20";
    }

    @Test
    void overflowShowsTheScrollerAndWheelDragAndKeyboardFocusScroll() {
        TestHost.reset();
        Panel screen = TestHost.screen(list());
        List<String> lines = TestHost.render(screen, -1, -1);
        // Buttons sit 25 apart, so the content is 75 + 20 = 95 tall and can scroll 95 - 50 = 45.
        assertTrue(lines.containsAll(List.of(button(0, 84), button(75, 84),
                "sprite minecraft:widget/scroller_background at 94,0 size 6x50",
                "sprite minecraft:widget/scroller at 94,0 size 6x32")), lines::toString);

        // One wheel notch aims at 12.5; the first frame eases a third of the way there.
        screen.method_25401(10, 10, 0, -1);
        lines = TestHost.render(screen, -1, -1);
        // An offset of about 4.17 draws the first button at -4 and moves the scroller 18 * 4.17 /
        // 45 ≈ 1.67 down, drawn at 2.
        assertTrue(lines.containsAll(List.of(button(-4, 84), "sprite minecraft:widget/scroller at 94,2 size 6x32")));

        // Dragging the scroller 10 px moves 10 * 45 / (50 - 32) = 25 at once.
        screen.method_25402(97, 5, 0);
        screen.method_25403(97, 15, 0, 0, 10);
        screen.method_25406(97, 15, 0);
        // The drag target 12.5 + 25 = 37.5 is drawn without easing, so the first button sits at
        // -38.
        assertTrue(TestHost.render(screen, -1, -1).contains(button(-38, 84)));

        // Tabbing to the first item aims back at 0: 37.5 eases to 25.125.
        class_310.method_1551().navigationType = class_8015.field_41779;
        screen.method_48205(new class_8023.class_8025(true)).method_49909(true);
        assertTrue(TestHost.render(screen, -1, -1)
                .contains("sprite minecraft:widget/button_highlighted at 0,-25 size 84x20"));
    }

    @Test
    void scrollIsPulledInWhenTheContentShrinks() {
        TestHost.reset();
        ScrollPanel list = list();
        Panel screen = TestHost.screen(list);
        TestHost.render(screen, -1, -1);
        // Ten notches aim far past the end and are held at the 45 limit; one frame then eases part
        // of the way.
        screen.method_25401(10, 10, 0, -10);
        TestHost.render(screen, -1, -1);

        // Content 70 leaves 20 to scroll: both the target and the eased offset stop there.
        list.removeChild(ITEMS[3]);
        assertTrue(TestHost.render(screen, -1, -1).contains(button(-20, 84)));

        list.removeChild(ITEMS[2]);
        list.removeChild(ITEMS[1]);
        List<String> lines = TestHost.render(screen, -1, -1);
        // The remaining 20 px fit in 50, so the scroller is not drawn and the button takes the
        // full 100.
        assertTrue(lines.contains(button(0, 100)), lines::toString);
        assertFalse(lines.stream().anyMatch(l -> l.contains("scroller")));
    }
}
