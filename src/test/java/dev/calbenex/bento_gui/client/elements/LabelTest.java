/*
 * Tests Label: plain centred text, a sliding label whose overflowing text moves back and forth
 * over time, trimming with an ellipsis, a sliding label that fits and so stands still, and grey
 * text when disabled. Time is controlled through class_156.clockOffset.
 */
package dev.calbenex.bento_gui.client.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.calbenex.bento_gui.TestHost;

import java.util.List;

import net.minecraft.class_156;
import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;

class LabelTest {
    @Test
    void labelDrawsItsTextAndASlidingLabelMovesOverflowingTextBackAndForth() {
        TestHost.reset();
        Label label = Label.builder().text(class_2561.method_43470("Hello")).build();
        Label sliding = Label.ofSliding().text(class_2561.method_43470("Sliding text")).dimensions(60, 20).build();
        Panel screen = TestHost.screen(label, sliding);
        // 12 px of overflow slide over a 3 s period, at its end edge on whole periods and its start edge halfway.
        class_156.clockOffset = 1500 - System.nanoTime() / 1_000_000L;
        // "Hello" is centred at x 60; the sliding label draws inside its own scissor from 0,25 to
        // 60,45 and starts at its start edge, x 0.
        assertEquals(List.of("scissor push 0,0 to 300,300", "text \"Hello\" at 60,6 color #FFFFFFFF",
                "scissor push 0,25 to 60,45", "text \"Sliding text\" at 0,31 color #FFFFFFFF", "scissor pop", "scissor pop"),
                TestHost.render(screen, 299, 299));
        class_156.clockOffset += 1500;
        // Half a period later, the text sits at its end edge, about 12 px left; the pattern also
        // accepts -11 because real time passes between setting the clock and rendering.
        assertTrue(TestHost.render(screen, 299, 299).get(3).matches("text \"Sliding text\" at -1[12],31 color #FFFFFFFF"));
        class_156.clockOffset += 1500;
        // After a whole period, the text is back at x 0.
        assertEquals("text \"Sliding text\" at 0,31 color #FFFFFFFF", TestHost.render(screen, 299, 299).get(3));
    }

    @Test
    void tooWideTextIsTrimmedWithAnEllipsisFittingSlidingTextStandsStillAndDisabledTextIsGrey() {
        TestHost.reset();
        // In 60 px, "Hello World!" is trimmed to "Hello W...".
        Label trimmed = Label.builder().text(class_2561.method_43470("Hello World!")).dimensions(60, 20).build();
        // "Hi" fits in 60 px, so it is centred at x 24 and does not slide.
        Label still = Label.ofSliding().text(class_2561.method_43470("Hi")).dimensions(60, 20).build();
        Label disabled = Label.builder().text(class_2561.method_43470("Off")).build();
        // A disabled label draws its text in grey, #FF808080.
        disabled.setEnabled(false);
        Panel screen = TestHost.screen(trimmed, still, disabled);

        assertEquals(List.of("scissor push 0,0 to 300,300", "text \"Hello W...\" at 0,6 color #FFFFFFFF",
                "scissor push 0,25 to 60,45", "text \"Hi\" at 24,31 color #FFFFFFFF", "scissor pop",
                "text \"Off\" at 66,56 color #FF808080", "scissor pop"), TestHost.render(screen, 299, 299));
    }
}
