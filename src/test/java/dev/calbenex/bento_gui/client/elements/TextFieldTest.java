/*
 * Checks text field editing through key and character events sent to the screen. Ctrl and Shift
 * are set as static flags for one key at a time, and the shared clipboard is written with
 * method_1455 and read with method_1460. In the host's font every character is 6 px wide and text
 * starts at x 4, so highlight and cursor pixels follow from character counts. The tests cover word
 * steps and erasing with Ctrl, collapsing a selection, length limits, per-character and
 * whole-paste filters, read-only fields, and the visible window scrolling with the cursor.
 */
package dev.calbenex.bento_gui.client.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.calbenex.bento_gui.TestHost;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_309;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class TextFieldTest {
    private static final class_309 CLIPBOARD = class_310.method_1551().field_1774;

    private static void type(Panel screen, String text) {
        for (char c : text.toCharArray()) screen.method_25400(c, 0);
    }

    /** A key through the screen with Ctrl and Shift held as given; 65/67/86/88 with Ctrl are A/C/V/X. */
    private static void key(Panel screen, int keyCode, boolean ctrl, boolean shift) {
        // The flags are static, so they are reset right after the key, leaving later typing and
        // keys without modifiers.
        class_437.controlDown = ctrl;
        class_437.shiftDown = shift;
        screen.method_25404(keyCode, 0, 0);
        class_437.controlDown = class_437.shiftDown = false;
    }

    @Test
    void typingErasingSelectingAndTheClipboardEditTheTextAndAreDrawn() {
        TestHost.reset();
        TextField<String> field = TextField.ofString().placeholder(class_2561.method_43470("Name")).build();
        Panel screen = TestHost.screen(field);
        // An empty field draws its placeholder in grey inside a scissor; the field is 150x20 by
        // default.
        assertEquals(List.of("scissor push 0,0 to 300,300", "sprite minecraft:widget/text_field at 0,0 size 150x20",
                "text \"Name\" at 4,6 color #FF808080", "scissor pop"), TestHost.render(screen, 299, 299));

        TestHost.click(screen, field, 0.5);
        type(screen, "wrld");
        // Ctrl+Backspace erases the whole word "wrld", leaving the field empty.
        key(screen, GLFW.GLFW_KEY_BACKSPACE, true, false);
        type(screen, "world");
        key(screen, GLFW.GLFW_KEY_HOME, false, false);
        type(screen, "hello ");
        // Shift+End selects from the cursor after "hello " to the end, which is "world".
        key(screen, GLFW.GLFW_KEY_END, false, true);
        key(screen, 67, true, false);
        assertEquals("world", CLIPBOARD.method_1460());
        // "hello " is 36 px, so the highlight starts at 4 + 36 = 40, and the 30 px of "world" end
        // it at 70.
        assertTrue(TestHost.render(screen, 299, 299).containsAll(List.of("text \"hello world\" at 4,6 color #FFE0E0E0",
                "fill gui_text_highlight 40,3 to 70,17 color #FF0000FF")));

        key(screen, 88, true, false);
        assertEquals("hello ", field.getText());
        key(screen, 65, true, false);
        // Ctrl+A then Ctrl+V replaces "hello " with the clipboard's "world".
        key(screen, 86, true, false);
        key(screen, GLFW.GLFW_KEY_LEFT, false, false);
        key(screen, GLFW.GLFW_KEY_BACKSPACE, false, false);
        key(screen, GLFW.GLFW_KEY_DELETE, false, false);
        // Left moves the cursor to 4, Backspace removes "l" to give "word" with the cursor at 3,
        // and Delete removes "d".
        assertEquals("wor", field.getText());
        // The cursor blinks from the last focus change: restart the blink so it shows.
        field.lastSwitchFocusTime = class_156.method_658();
        assertTrue(TestHost.render(screen, 299, 299).containsAll(List.of("text \"wor\" at 4,6 color #FFE0E0E0",
                "fill gui_overlay 22,4 to 23,16 color #FFD0D0D0")));
    }

    @Test
    void ctrlStepsAndErasesWholeWordsAndAPlainArrowCollapsesTheSelectionToItsEdge() {
        TestHost.reset();
        TextField<String> field = TextField.ofString().text("ab  cd ef").build();
        Panel screen = TestHost.screen(field);
        // 0.9 of the width lies beyond the text, so the cursor goes to the end, 9.
        TestHost.click(screen, field, 0.9);
        key(screen, GLFW.GLFW_KEY_LEFT, true, true);
        assertEquals("ef", field.getSelectedText());
        List<Integer> cursors = new ArrayList<>();
        for (int keyCode : new int[] {GLFW.GLFW_KEY_LEFT, GLFW.GLFW_KEY_LEFT, GLFW.GLFW_KEY_RIGHT, GLFW.GLFW_KEY_RIGHT}) {
            key(screen, keyCode, true, false);
            cursors.add(field.getCursor());
        }
        for (int keyCode : new int[] {GLFW.GLFW_KEY_RIGHT, GLFW.GLFW_KEY_LEFT}) {
            key(screen, GLFW.GLFW_KEY_LEFT, false, true);
            key(screen, GLFW.GLFW_KEY_LEFT, false, true);
            key(screen, keyCode, false, false);
            cursors.add(field.getCursor());
        }
        // Ctrl+Left stops at word starts (4, then 0 across the double space) and Ctrl+Right at
        // word ends (2, 6); with a selection of 4..6, plain Right ends at 6 and plain Left at 4
        // without moving one more.
        assertEquals(List.of(4, 0, 2, 6, 6, 4), cursors);

        key(screen, GLFW.GLFW_KEY_DELETE, true, false);
        // Ctrl+Delete at 4 removes "cd" up to the end of that word.
        assertEquals("ab   ef", field.getText());
        key(screen, GLFW.GLFW_KEY_BACKSPACE, true, false);
        key(screen, GLFW.GLFW_KEY_BACKSPACE, false, false);
        key(screen, GLFW.GLFW_KEY_END, false, false);
        key(screen, GLFW.GLFW_KEY_DELETE, false, false);
        // Ctrl+Backspace at 4 removes "ab  " back to the start, and then plain Backspace at 0 and
        // Delete at the end change nothing.
        assertEquals(" ef", field.getText());
    }

    @Test
    void maxLengthCutsWritesAndPastesAFilterRejectsAWholePasteAndReadOnlyAndCharacterFieldsKeepTheirText() {
        TestHost.reset();
        TextField<String> limited = TextField.ofString().maxLength(5).build();
        TextField<Integer> number = TextField.ofInteger().build();
        TextField<Character> character = TextField.ofChar().build();
        TextField<String> readOnly = TextField.ofString().text("fixed").build();
        readOnly.setEditable(false);
        Panel screen = TestHost.screen(limited, number, character, readOnly);

        TestHost.click(screen, limited, 0.5);
        // Characters past the fifth are dropped as they are typed.
        type(screen, "abcdefg");
        assertEquals("abcde", limited.getText());
        key(screen, GLFW.GLFW_KEY_HOME, false, false);
        CLIPBOARD.method_1455("xyz");
        key(screen, 86, true, false);
        // The paste is inserted whole at 0 and the text is cut back to five characters, "xyzabcde"
        // to "xyzab", with the cursor right after the paste.
        assertEquals("xyzab", limited.getText());
        assertEquals(3, limited.getCursor());

        TestHost.click(screen, number, 0.5);
        // The integer filter drops only the "a" when typing, but refuses the whole paste because
        // of its "x".
        type(screen, "-1a2");
        CLIPBOARD.method_1455("3x4");
        key(screen, 86, true, false);
        assertEquals("-12", number.getText());

        TestHost.click(screen, character, 0.5);
        type(screen, "ab");
        key(screen, GLFW.GLFW_KEY_BACKSPACE, false, false);
        key(screen, 86, true, false);
        // The second typed character replaces the first, Backspace leaves it, and the
        // three-character paste is refused, so the field still holds b.
        assertEquals('b', character.getValue());

        TestHost.click(screen, readOnly, 0.5);
        type(screen, "x");
        key(screen, 65, true, false);
        key(screen, 88, true, false);
        key(screen, GLFW.GLFW_KEY_BACKSPACE, false, false);
        key(screen, 86, true, false);
        // Typing, Backspace and paste leave the read-only text as it is, while Ctrl+X still puts
        // it on the clipboard.
        assertEquals("fixed", CLIPBOARD.method_1460());
        // Fields are stacked 25 px apart, so the fourth one's text is at y 75 + 6; read-only text
        // is drawn in a darker grey.
        assertTrue(TestHost.render(screen, 299, 299).contains("text \"fixed\" at 4,81 color #FF707070"));
    }

    @Test
    void clicksAndDragsSelectByHalfCharactersAndTheVisibleWindowFollowsTheCursor() {
        TestHost.reset();
        TextField<String> field = TextField.ofString().text("abcdefghijklmnopqrstuvwxyz0123").build();
        Panel screen = TestHost.screen(field);
        // Pixel 33 past the text start is the middle of character 5 (30..36); a click there stays
        // at 5, while 34 falls after it and gives 6.
        screen.method_25402(4 + 33, 10, 0);
        assertEquals(5, field.getCursor());
        screen.method_25402(4 + 34, 10, 0);
        // Dragging back to pixel 12 moves the cursor to 2, so 2..6 is selected.
        screen.method_25403(4 + 12, 10, 0, -22, 0);
        screen.method_25406(4 + 12, 10, 0);
        assertEquals("cdef", field.getSelectedText());

        key(screen, GLFW.GLFW_KEY_END, false, false);
        field.lastSwitchFocusTime = class_156.method_658();
        assertTrue(TestHost.render(screen, 299, 299).containsAll(List.of(
                "text \"hijklmnopqrstuvwxyz0123\" at 4,6 color #FFE0E0E0", "fill gui_overlay 142,4 to 143,16 color #FFD0D0D0")));
        screen.method_25402(4, 10, 0);
        // A click at the left edge lands on the first visible character, index 7.
        assertEquals(7, field.getCursor());
        key(screen, 65, true, false);
        // The select-all highlight covers only the visible part, 4 to 142.
        assertTrue(TestHost.render(screen, 299, 299).contains("fill gui_text_highlight 4,3 to 142,17 color #FF0000FF"));
        key(screen, GLFW.GLFW_KEY_HOME, false, false);
        // Home moves the window back to the first 23 characters.
        assertTrue(TestHost.render(screen, 299, 299).contains("text \"abcdefghijklmnopqrstuvw\" at 4,6 color #FFE0E0E0"));
    }
}
