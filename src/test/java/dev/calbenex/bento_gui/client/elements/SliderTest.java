/*
 * Checks number and option sliders: a click or drag sets the value from the handle's place on the
 * track, and the value is drawn formatted. Arrow keys step the value only after Enter, and a later
 * Enter turns stepping off again. It also checks that values stay inside the range at both ends,
 * even for byte and short sliders spanning their whole type. The host's log records the click
 * sound, and the log is cleared before each action that is checked.
 */
package dev.calbenex.bento_gui.client.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.calbenex.bento_gui.TestHost;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import stubs.HostLog;

class SliderTest {
    /**
     * The log line the host records when the click sound plays.
     */
    private static final String CLICK = "sound minecraft:ui.button.click pitch 1.0";

    private static void keys(Panel screen, int... keyCodes) {
        // Each key is sent as a press with scancode 0 and no modifiers.
        for (int keyCode : keyCodes) screen.method_25404(keyCode, 0, 0);
    }

    @Test
    void everyNumberSliderKindTakesItsValueFromAClickAndDrawsItFormatted() {
        TestHost.reset();
        List<NumberSlider.Builder<?, ?>> kinds = List.of(NumberSlider.ofByte(), NumberSlider.ofShort(),
                NumberSlider.ofInteger(), NumberSlider.ofLong(), NumberSlider.ofFloat(), NumberSlider.ofDouble(),
                NumberSlider.ofBigInteger(), NumberSlider.ofBigDecimal(), NumberSlider.ofFloat().percent());
        // Integer kinds draw a whole number, float, double and BigDecimal draw two decimals, and
        // the percent slider draws its value times 100 with a percent sign.
        String[] drawn = {"3", "3", "3", "3", "3.00", "3.00", "3", "3.00", "30%"};
        for (int i = 0; i < drawn.length; i++) {
            NumberSlider<?> slider = kinds.get(i).dimensions(108, 20).build();
            Panel screen = TestHost.screen(slider);
            // Cleared so that only the sound of this click is checked.
            HostLog.clear();
            // The track is inset 4 px each side, so x = 34 is 30% along it.
            TestHost.click(screen, slider, 34 / 108.0);
            assertEquals(List.of(CLICK), HostLog.lines(), drawn[i]);
            assertEquals(i == 8 ? 0.3 : 3, slider.getValue().doubleValue(), 1e-6, drawn[i]);
            String text = "text \"" + drawn[i] + "\" at ";
            assertTrue(TestHost.render(screen, 299, 299).stream().anyMatch(line -> line.startsWith(text)), drawn[i]);
        }
    }

    @Test
    void dragClampsToTheRangeAndEnterLetsTheArrowsStepUpToTheEnds() {
        TestHost.reset();
        NumberSlider<Integer> slider = NumberSlider.ofInteger().range(-5, 5).value(4).dimensions(108, 20).build();
        Panel screen = TestHost.screen(slider);
        // x 54 is (54 - 4) / 100 = 0.5 of the track, the middle of -5..5, so the press alone sets
        // 0.
        screen.method_25402(54, 10, 0);
        assertEquals(0, slider.getValue());
        // Both drags go past the track and are clamped to 5 and then to -5.
        screen.method_25403(200, 10, 0, 146, 0);
        assertEquals(5, slider.getValue());
        screen.method_25403(-40, 10, 0, -240, 0);
        assertEquals(-5, slider.getValue());
        // Cleared before the release, so the click sound checked here comes from the release.
        HostLog.clear();
        screen.method_25406(-40, 10, 0);
        assertEquals(List.of(CLICK), HostLog.lines());

        // Without Enter the arrow does nothing, so the value stays at -5.
        keys(screen, GLFW.GLFW_KEY_RIGHT);
        assertEquals(-5, slider.getValue());
        // After Enter, Left at -5 stays at the end and two Rights step -5 to -3.
        keys(screen, GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_LEFT, GLFW.GLFW_KEY_RIGHT, GLFW.GLFW_KEY_RIGHT);
        assertEquals(-3, slider.getValue());
        assertTrue(TestHost.render(screen, 299, 299).stream()
                .anyMatch(line -> line.startsWith("sprite minecraft:widget/slider_handle_highlighted at ")));
        // Stepping is still on, so Right at the maximum keeps 5; the second Enter turns stepping
        // off, so Left leaves 5 too.
        slider.setValue(5);
        keys(screen, GLFW.GLFW_KEY_RIGHT);
        assertEquals(5, slider.getValue());
        keys(screen, GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_LEFT);
        assertEquals(5, slider.getValue());
    }

    @Test
    void byteAndShortSlidersOverTheirWholeTypeHoldTheEnds() {
        TestHost.reset();
        NumberSlider<Byte> bytes = NumberSlider.ofByte().range(Byte.MIN_VALUE, Byte.MAX_VALUE).dimensions(108, 20).build();
        NumberSlider<Short> shorts = NumberSlider.ofShort().range(Short.MIN_VALUE, Short.MAX_VALUE).dimensions(108, 20).build();
        Panel screen = TestHost.screen(bytes, shorts);
        for (NumberSlider<?> slider : List.of(bytes, shorts)) {
            // The two sliders are stacked, so each is reached at its own top + 10.
            screen.method_25402(54, slider.getTop() + 10, 0);
            screen.method_25403(200, slider.getTop() + 10, 0, 146, 0);
            screen.method_25406(200, slider.getTop() + 10, 0);
            assertEquals(slider.getMax(), slider.getValue(), "dragged past the right end");
            // One step past the end must hold the maximum and not wrap around to the type's
            // minimum.
            keys(screen, GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_RIGHT);
            assertEquals(slider.getMax(), slider.getValue(), "stepped past the right end");
        }
    }

    @Test
    void bigNumberHandlesSitAtTheValuesShareOfTheRange() {
        TestHost.reset();
        NumberSlider<BigInteger> huge = NumberSlider.ofBigInteger().range(BigInteger.ZERO, BigInteger.TEN.pow(30))
                .value(BigInteger.valueOf(35).multiply(BigInteger.TEN.pow(28))).dimensions(108, 20).build();
        NumberSlider<BigDecimal> decimal = NumberSlider.ofBigDecimal().value(new BigDecimal("3.5")).dimensions(108, 20).build();
        Panel screen = TestHost.screen(huge, decimal);
        List<String> frame = TestHost.render(screen, 299, 299);
        // 3.5e29 of 1e30 and 3.5 on the BigDecimal default range are both 35%, so both handles
        // start 35 px into the 100 px of travel, the second one on the row at y 25.
        assertTrue(frame.containsAll(List.of("sprite minecraft:widget/slider_handle at 35,0 size 8x20",
                "sprite minecraft:widget/slider_handle at 35,25 size 8x20")), frame.toString());

        // The slider is focused directly and no Enter is pressed, yet the arrow below still steps
        // the value.
        screen.method_25395(decimal);
        keys(screen, GLFW.GLFW_KEY_RIGHT);
        // compareTo, because BigDecimal.equals would also compare the scale; one step moves 3.5 to
        // 3.6.
        assertEquals(0, new BigDecimal("3.6").compareTo(decimal.getValue()), decimal.getValue().toString());
    }

    @Test
    void optionSliderSnapsToTheNearestOptionAndHoldsItsEnds() {
        TestHost.reset();
        OptionSlider<Integer> size = OptionSlider.<Integer>builder().text(class_2561.method_43470("Size"))
                .addOption(class_2561.method_43470("XS"), 0).addOption(class_2561.method_43470("S"), 1)
                .addOption(class_2561.method_43470("M"), 2).addOption(class_2561.method_43470("L"), 3)
                .addOption(class_2561.method_43470("XL"), 4).dimensions(108, 20).build();
        Panel screen = TestHost.screen(size);
        // 64 is 60% along the track, nearest to the middle option.
        TestHost.click(screen, size, 64 / 108.0);
        assertEquals(2, size.getValue());
        List<String> frame = List.of();
        // Fifteen frames are drawn and only the last is checked; it shows the handle at 2/4 of the
        // 100 px, x 50.
        for (int i = 0; i < 15; i++) frame = TestHost.render(screen, 299, 299);
        assertTrue(frame.containsAll(List.of("sprite minecraft:widget/slider_handle at 50,0 size 8x20",
                "text \"Size: M\" at 33,6 color #FFFFFFFF")), frame.toString());

        // Enter turns stepping on; three Rights go 2, 3, 4 and stay at 4.
        keys(screen, GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_RIGHT, GLFW.GLFW_KEY_RIGHT, GLFW.GLFW_KEY_RIGHT);
        assertEquals(4, size.getValue());
        size.setIndex(0);
        // Stepping is still on, so Left at index 0 stays there.
        keys(screen, GLFW.GLFW_KEY_LEFT);
        assertEquals(0, size.getValue());
    }

    @Test
    void optionSliderDraggedPastEitherEndTakesTheEndOption() {
        TestHost.reset();
        OptionSlider<String> slider = OptionSlider.<String>builder().addOption(class_2561.method_43470("A"), "a")
                .addOption(class_2561.method_43470("B"), "b").addOption(class_2561.method_43470("C"), "c")
                .dimensions(108, 20).build();
        Panel screen = TestHost.screen(slider);
        screen.method_25402(54, 10, 0);
        // Dragging left of the track picks the first option and dragging past the right end picks
        // the last.
        screen.method_25403(-40, 10, 0, -94, 0);
        assertEquals("a", slider.getValue());
        screen.method_25403(200, 10, 0, 240, 0);
        assertEquals("c", slider.getValue());
    }
}
