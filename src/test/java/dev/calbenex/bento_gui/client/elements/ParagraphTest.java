/*
 * Tests Paragraph: text wrapping, a height fitted to the content and capped by maxHeight, and a
 * taller paragraph that overflows and scrolls. Both the wheel and a drag on the scroller strip at
 * the right edge scroll it; after a wheel step, a number of frames must be rendered before the
 * eased offset reaches the target.
 */
package dev.calbenex.bento_gui.client.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.calbenex.bento_gui.TestHost;

import java.util.List;

import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;

class ParagraphTest {
    private static final class_2561 LONG = class_2561.method_43470("one two three four five six seven eight nine ten eleven twelve");

    @Test
    void textWrapsAFittedParagraphTakesItsContentHeightAndATallerOneScrollsWithTheWheel() {
        TestHost.reset();
        Paragraph fitted = Paragraph.builder().text(class_2561.method_43470("one two three four five six"))
                .dimensions(60, 10).fitToContentHeight().build();
        // Five wrapped lines need 49 px in a 40 px box, so this paragraph overflows and draws a 6
        // px scroller at x 94.
        Paragraph scrolling = Paragraph.builder().text(LONG).dimensions(100, 40).build();
        Panel screen = TestHost.screen(fitted, scrolling);
        assertEquals(29, fitted.method_25364());
        assertEquals(List.of("scissor push 0,0 to 300,300",
                "scissor push 0,0 to 60,29", "text \"one two\" at 0,0 color #FFFFFFFF", "text \"three four\" at 0,10 color #FFFFFFFF",
                "text \"five six\" at 0,20 color #FFFFFFFF", "scissor pop",
                "scissor push 0,34 to 100,74", "text \"one two three\" at 0,34 color #FFFFFFFF",
                "text \"four five six\" at 0,44 color #FFFFFFFF", "text \"seven eight\" at 0,54 color #FFFFFFFF",
                "text \"nine ten\" at 0,64 color #FFFFFFFF", "text \"eleven twelve\" at 0,74 color #FFFFFFFF", "scissor pop",
                "sprite minecraft:widget/scroller_background at 94,34 size 6x40", "sprite minecraft:widget/scroller at 94,34 size 6x32",
                "scissor pop"), TestHost.render(screen, 299, 299));

        // One wheel step down over the scrolling paragraph sets its target to the maximum, 49 - 40
        // = 9.
        screen.method_25401(50, 50, 0, -1);
        // Rendering frames lets the eased offset reach the target, so the text moves up 9 px, from
        // 34 to 25, and the thumb moves to 42.
        for (int frame = 0; frame < 20; frame++) TestHost.render(screen, 299, 299);
        assertEquals(9, scrolling.getScroll());
        assertTrue(TestHost.render(screen, 299, 299).containsAll(List.of("text \"one two three\" at 0,25 color #FFFFFFFF",
                "text \"eleven twelve\" at 0,65 color #FFFFFFFF", "sprite minecraft:widget/scroller at 94,42 size 6x32")));
    }

    @Test
    void fittedHeightFollowsTextAndWidthUpToMaxHeightWhereTheScrollerStripDragsTheText() {
        TestHost.reset();
        Paragraph paragraph = Paragraph.builder().text(class_2561.method_43470("one two"))
                .dimensions(100, 10).maxHeight(40).fitToContentHeight().build();
        Panel screen = TestHost.screen(paragraph);
        // One line gives 9 px; at 30 px wide, "one two" wraps to two lines, giving 19.
        assertEquals(9, paragraph.method_25364());
        paragraph.setWidth(30);
        assertEquals(19, paragraph.method_25364());
        paragraph.setWidth(100);
        paragraph.setText(LONG);
        // The long text needs 49 px, so the height stops at maxHeight, 40.
        assertEquals(40, paragraph.method_25364());

        TestHost.render(screen, 299, 299);
        // At x 97 the press hits the scroller strip. The thumb is 32 px in a 40 px track, so 8 px
        // of travel covers 9 px of scroll, and a 2 px drag gives 2 * 9 / 8 = 2.25.
        screen.method_25402(97, 20, 0);
        screen.method_25403(97, 22, 0, 0, 2);
        screen.method_25406(97, 22, 0);
        // The text is drawn at a whole-pixel position, -2, for the 2.25 offset.
        assertTrue(TestHost.render(screen, 299, 299).contains("text \"one two three\" at 0,-2 color #FFFFFFFF"));
        // A drag on the text area, away from the strip, does not change the offset.
        screen.method_25402(10, 20, 0);
        screen.method_25403(10, 24, 0, 0, 4);
        screen.method_25406(10, 24, 0);
        assertEquals(2.25, paragraph.getScroll());
    }
}
