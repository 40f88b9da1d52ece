/*
 * Tests the button family through a 300x300 test screen: Button presses and its disabled look,
 * ToggleButton and checkbox flips, CycleButton wrapping along with setValue and setIndex, and
 * RadioGroup selection. Rendered host log lines are compared as strings. texts() keeps only the
 * quoted text of each text line, drawn with the mouse at 299,299 so that nothing is hovered.
 */
package dev.calbenex.bento_gui.client.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.calbenex.bento_gui.TestHost;
import dev.calbenex.bento_gui.client.util.ValueFormatters;

import java.util.List;

import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import stubs.HostLog;

class ButtonTest {
    /**
     * One of these lines is expected per press, and none for input that does not press.
     */
    private static final String CLICK = "sound minecraft:ui.button.click pitch 1.0";

    private static class_2561 lit(String text) {
        return class_2561.method_43470(text);
    }

    /** The strings of the text lines drawn by one frame with the mouse away. */
    private static List<String> texts(Panel screen) {
        // Splitting on the double quote and taking part 1 yields the text between the first pair
        // of quotes; a drawn string containing a quote would be cut short.
        return TestHost.render(screen, 299, 299).stream()
                .filter(line -> line.startsWith("text ")).map(line -> line.split("\"")[1]).toList();
    }

    @Test
    void buttonPressesOnClickEnterAndSpaceWithTheSoundAndDrawsItsSpriteAndTrimmedText() {
        TestHost.reset();
        int[] presses = {0};
        Button done = Button.builder().text(lit("Done")).onPress(b -> presses[0]++).build();
        // At 60 px wide, "Settings menu" does not fit, so it is drawn trimmed as "Setti...".
        Button menu = Button.builder().text(lit("Settings menu")).dimensions(60, 20).alignRight().build();
        Panel screen = TestHost.screen(done, menu);

        // The mouse at 10,10 is over done, so done uses the highlighted sprite, while menu, at
        // 0,25, does not.
        assertTrue(TestHost.render(screen, 10, 10).containsAll(List.of(
                "sprite minecraft:widget/button_highlighted at 0,0 size 150x20",
                "text \"Done\" at 63,6 color #FFFFFFFF",
                "sprite minecraft:widget/button at 0,25 size 60x20",
                "text \"Setti...\" at 8,31 color #FFFFFFFF")));

        HostLog.clear();
        TestHost.click(screen, done, 0.5);
        // Enter and Space sent to the screen reach done because the click left it focused; key A
        // and a press with mouse button 1 do not press it, so the count is 3, each with one sound.
        screen.method_25404(GLFW.GLFW_KEY_ENTER, 0, 0);
        screen.method_25404(GLFW.GLFW_KEY_SPACE, 0, 0);
        screen.method_25404(GLFW.GLFW_KEY_A, 0, 0);
        screen.method_25402(10, 10, 1);
        assertEquals(3, presses[0]);
        assertEquals(List.of(CLICK, CLICK, CLICK), HostLog.lines());

        // A disabled button switches to the disabled sprite and grey #FF808080 text.
        done.setEnabled(false);
        assertTrue(TestHost.render(screen, 10, 10).containsAll(List.of(
                "sprite minecraft:widget/button_disabled at 0,0 size 150x20",
                "text \"Done\" at 63,6 color #FF808080")));
        HostLog.clear();
        TestHost.click(screen, done, 0.5);
        screen.method_25404(GLFW.GLFW_KEY_ENTER, 0, 0);
        // Neither a click nor Enter presses a disabled button, and no sound is logged.
        assertEquals(3, presses[0]);
        assertEquals(List.of(), HostLog.lines());
    }

    @Test
    void toggleAndCheckboxFlipOnClickWithValueColourAndSprite() {
        TestHost.reset();
        int[] presses = {0};
        // sound starts false, so it reads "Sound: No" in red; snap starts true, so it draws the
        // selected checkbox sprite.
        ToggleButton sound = ToggleButton.builder().text(lit("Sound")).colorCoded()
                .valueFormatter(ValueFormatters.BOOLEAN_YES_NO).onPress(b -> presses[0]++).build();
        ToggleButton snap = ToggleButton.ofCheckbox().text(lit("Snap")).value(true).build();
        Panel screen = TestHost.screen(sound, snap);
        assertTrue(TestHost.render(screen, 299, 299).containsAll(List.of(
                "text \"Sound: No\" at 48,6 color #FFFF5555",
                "sprite minecraft:widget/checkbox_selected at 0,25 size 20x20",
                "text \"Snap\" at 24,31 color #FFFFFFFF")));

        int before = presses[0];
        TestHost.click(screen, sound, 0.5);
        TestHost.click(screen, snap, 0.1);
        // Only sound has an onPress, so two clicks add exactly one press, while both values flip.
        assertEquals(before + 1, presses[0]);
        assertTrue(sound.getValue());
        assertFalse(snap.getValue());
        // With the mouse at 5,30 over snap's box at 0,25, the now unselected checkbox is drawn
        // highlighted.
        assertTrue(TestHost.render(screen, 5, 30).containsAll(List.of(
                "text \"Sound: Yes\" at 45,6 color #FF55FF55",
                "sprite minecraft:widget/checkbox_highlighted at 0,25 size 20x20")));
    }

    @Test
    void cycleButtonAdvancesWrapsAndTakesValueAndIndex() {
        TestHost.reset();
        int[] presses = {0};
        // Options are kept in the order they are added, and the first one, Easy, is shown at the
        // start.
        CycleButton<Integer> mode = CycleButton.<Integer>builder().text(lit("Mode")).addOption(lit("Easy"), 1)
                .addOption(lit("Normal"), 2).addOption(lit("Hard"), 3).onPress(b -> presses[0]++).build();
        Panel screen = TestHost.screen(mode);
        assertEquals(List.of("Mode: Easy"), texts(screen));

        int before = presses[0];
        TestHost.click(screen, mode, 0.5);
        assertEquals(List.of("Mode: Normal"), texts(screen));
        // Two more clicks go from Normal to Hard and then wrap back to Easy.
        TestHost.click(screen, mode, 0.5);
        TestHost.click(screen, mode, 0.5);
        assertEquals(List.of("Mode: Easy"), texts(screen));
        // Each of the three clicks fires onPress once.
        assertEquals(before + 3, presses[0]);

        // setValue finds the option by its value, so 3 shows Hard.
        mode.setValue(3);
        assertEquals(List.of("Mode: Hard"), texts(screen));
        // setIndex(1) picks the second option, so indices start at 0 and 3 is past the last of the
        // three.
        mode.setIndex(1);
        mode.setIndex(3);
        mode.setValue(9);
        // After the out-of-range index and the unknown value 9, the button still shows Normal.
        assertEquals(List.of("Mode: Normal"), texts(screen));
        assertEquals(2, mode.getValue());
        // Two of the four setter calls above fire onPress, taking the count from before + 3 to
        // before + 5.
        assertEquals(before + 5, presses[0]);
    }

    @Test
    void radioGroupClickTurnsTheOtherOptionsOffAndFiresOnSelect() {
        TestHost.reset();
        int[] selects = {0};
        // Each option becomes a child of the group, in the order it is added, and the first option
        // starts as selected.
        RadioGroup<String> group = RadioGroup.<String>builder().dimensions(150, 70).addOption(lit("Low"), "low")
                .addOption(lit("Mid"), "mid").addOption(lit("High"), "high").onSelect(g -> selects[0]++).build();
        Panel screen = TestHost.screen(group);
        assertEquals(List.of("Low: ON", "Mid: OFF", "High: OFF"), texts(screen));

        // Index 1 is the "Mid" option's element, clicked through the screen like any other child.
        BentoElement mid = group.getChildren().get(1);
        TestHost.click(screen, mid, 0.5);
        assertEquals("mid", group.getValue());
        assertEquals(1, selects[0]);
        assertEquals(List.of("Low: OFF", "Mid: ON", "High: OFF"), texts(screen));
        // Clicking the option that is already on leaves it on rather than turning it off.
        TestHost.click(screen, mid, 0.5);
        assertEquals(List.of("Low: OFF", "Mid: ON", "High: OFF"), texts(screen));

        // setValue selects by value, so "high" moves the index to 2 and turns the other options
        // off.
        group.setValue("high");
        assertEquals(2, group.getIndex());
        assertEquals(List.of("Low: OFF", "Mid: OFF", "High: ON"), texts(screen));
    }
}
