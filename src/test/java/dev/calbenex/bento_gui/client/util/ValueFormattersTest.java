/*
 * Checks the drawn names of the boolean and number value formatters by rendering toggles and
 * sliders and comparing only the text lines. Toggles are checked before and after a click flips
 * them; sliders cover two decimals, no decimals, percent, and two formatters that name certain
 * values of their range.
 */
package dev.calbenex.bento_gui.client.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.calbenex.bento_gui.TestHost;
import dev.calbenex.bento_gui.client.ValueFormatter;
import dev.calbenex.bento_gui.client.elements.BentoElement;
import dev.calbenex.bento_gui.client.elements.NumberSlider;
import dev.calbenex.bento_gui.client.elements.Panel;
import dev.calbenex.bento_gui.client.elements.ToggleButton;

import java.util.List;

import org.junit.jupiter.api.Test;

class ValueFormattersTest {
    /** The text lines one frame of the screen draws. */
    private static List<String> drawn(Panel screen) {
        return TestHost.render(screen, 299, 299).stream()
                .filter(line -> line.startsWith("text ")).map(line -> line.split("\"")[1]).toList();
    }

    private static List<String> drawn(BentoElement... elements) {
        return drawn(TestHost.screen(elements));
    }

    @Test
    void booleanAndNumberFormattersNameTheDrawnValues() {
        TestHost.reset();
        List<ValueFormatter<Boolean>> booleans = List.of(ValueFormatters.BOOLEAN_MINECRAFT_ON_OFF,
                ValueFormatters.BOOLEAN_ON_OFF, ValueFormatters.BOOLEAN_YES_NO, ValueFormatters.BOOLEAN_TRUE_FALSE,
                ValueFormatters.BOOLEAN_ENABLED_DISABLED);
        ToggleButton[] toggles = booleans.stream()
                .map(formatter -> ToggleButton.builder().valueFormatter(formatter).build()).toArray(ToggleButton[]::new);
        Panel screen = TestHost.screen(toggles);
        // A new toggle starts off, so each formatter draws its off word; one click each flips them
        // all on.
        assertEquals(List.of("OFF", "Off", "No", "False", "Disabled"), drawn(screen));
        for (ToggleButton toggle : toggles) TestHost.click(screen, toggle, 0.5);
        assertEquals(List.of("ON", "On", "Yes", "True", "Enabled"), drawn(screen));

        // The default shows two decimals, NUMBER_NO_DECIMAL rounds 3.6 to 4, and percent shows
        // 0.25 as 25%.
        assertEquals(List.of("3.14", "4", "25%"), drawn(NumberSlider.ofDouble().value(3.14159).build(),
                NumberSlider.ofDouble().value(3.6).valueFormatter(ValueFormatters.NUMBER_NO_DECIMAL).build(),
                NumberSlider.ofDouble().percent().value(0.25).build()));
        // Within 30..110 only 70 and 110 get names; other values such as 90 are drawn as numbers.
        assertEquals(List.of("Normal", "90", "Quake Pro"), drawn(fov(70), fov(90), fov(110)));
        // On 0..100, 0, 50 and 100 get names and 37 is drawn as a number.
        assertEquals(List.of("Moody", "37", "Default", "Bright"),
                drawn(brightness(0), brightness(37), brightness(50), brightness(100)));
    }

    private static BentoElement fov(int value) {
        return NumberSlider.ofInteger().range(30, 110).value(value)
                .valueFormatter(ValueFormatters.NUMBER_MINECRAFT_FOV).build();
    }

    private static BentoElement brightness(int value) {
        return NumberSlider.ofInteger().range(0, 100).value(value)
                .valueFormatter(ValueFormatters.NUMBER_MINECRAFT_BRIGHTNESS).build();
    }
}
