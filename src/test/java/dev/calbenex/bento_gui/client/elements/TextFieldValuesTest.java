/*
 * For every typed text field it types valid and invalid text through the screen, then checks the
 * parsed value, the text colour and any icon. Then it writes the value back with setValue and
 * checks the text written. Valid text is drawn in the normal colour, and invalid text gives a null
 * value, the red colour and no icon. A second test checks length cuts on colour fields, capitals
 * dropped from identifiers, and read-only text that never shows as invalid.
 */
package dev.calbenex.bento_gui.client.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.calbenex.bento_gui.TestHost;
import dev.calbenex.bento_util.Color;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_437;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class TextFieldValuesTest {
    /** A typed builder, a valid text with its value, the text setValue writes, the icon drawn for it, and an invalid text. */
    private record Case(TextField.Builder<?, ?> builder, String valid, Object value, String written, String icon, String invalid) { }

    private static void typeInto(Panel screen, TextField<?> field, String text) {
        // Ctrl+A after focusing selects any earlier text, so the typed characters replace it.
        TestHost.click(screen, field, 0.5);
        class_437.controlDown = true;
        screen.method_25404(65, 0, 0);
        class_437.controlDown = false;
        for (char c : text.toCharArray()) screen.method_25400(c, 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    void typedFieldsParseValidTextShowInvalidTextInTheInvalidColourAndWriteValuesBack() {
        TestHost.reset();
        // The registry objects under these three names, which the item, block and entity fields
        // should parse to.
        Object diamond = class_7923.field_41178.method_17966(class_2960.method_60656("diamond")).orElseThrow();
        Object stone = class_7923.field_41175.method_17966(class_2960.method_60656("stone")).orElseThrow();
        Object creeper = class_7923.field_41177.method_17966(class_2960.method_60656("creeper")).orElseThrow();
        List<Case> cases = List.of(
                new Case(TextField.ofString(), "hi", "hi", "hi", null, null),
                new Case(TextField.ofChar(), "x", 'x', "x", null, null),
                new Case(TextField.ofByte(), "-12", (byte) -12, "-12", null, "300"),
                new Case(TextField.ofShort(), "-300", (short) -300, "-300", null, "40000"),
                new Case(TextField.ofInteger(), "70000", 70000, "70000", null, "-"),
                new Case(TextField.ofLong(), "5000000000", 5000000000L, "5000000000", null, "99999999999999999999"),
                new Case(TextField.ofFloat(), "10000000000", 1.0E10F, "10000000000", null, "1.2.3"),
                new Case(TextField.ofDouble(), "-0.0001", -1.0E-4, "-0.0001", null, "."),
                new Case(TextField.ofBigInteger(), "12345678901234567890", new BigInteger("12345678901234567890"),
                        "12345678901234567890", null, "1.5"),
                new Case(TextField.ofBigDecimal(), "0.125", new BigDecimal("0.125"), "0.125", null, "1..2"),
                new Case(TextField.ofColor(), "#ff8000", Color.ofRgb(0xFF8000), "#FF8000", "fill 133,3 to 147,17 color #FFFF8000", "#ff80"),
                new Case(TextField.ofAlphaColor(), "80ff0000", new Color(0x80FF0000), "#80FF0000",
                        "fill 133,3 to 147,17 color #80FF0000", "#12345"),
                new Case(TextField.ofIdentifier(), "bento:thing/a", class_2960.method_60655("bento", "thing/a"), "bento:thing/a", null, "a:b:c"),
                new Case(TextField.ofItem(), "diamond", diamond, "minecraft:diamond", "item minecraft:diamond at 132,2", "ruby"),
                new Case(TextField.ofBlock(), "stone", stone, "minecraft:stone", "item minecraft:stone at 132,2", "diamond"),
                new Case(TextField.ofEntity(), "creeper", creeper, "minecraft:creeper", "entity minecraft:creeper at 140.0,10.0 size 8.0", "cow"),
                new Case(TextField.ofBlockPos(), "1, -2, 3", new class_2338(1, -2, 3), "1, -2, 3", null, "1, 2"),
                new Case(TextField.ofChunkPos(), "4 5", new class_1923(4, 5), "4, 5", null, "4"),
                new Case(TextField.ofVec3d(), "0.5, 1, -2", new class_243(0.5, 1, -2), "0.5, 1, -2", null, "1, 2, ."),
                new Case(TextField.ofVec3i(), "1,2,3", new class_2382(1, 2, 3), "1, 2, 3", null, "1, 2, 3, 4"),
                new Case(TextField.ofVec2f(), "0.1 3", new class_241(0.1F, 3F), "0.1, 3", null, "0.5"));

        for (Case c : cases) {
            // Cast to TextField<Object> so each case's value can be passed to setValue.
            TextField<Object> field = (TextField<Object>) c.builder().build();
            Panel screen = TestHost.screen(field);
            typeInto(screen, field, c.valid());
            assertEquals(c.value(), field.getValue(), c.valid());
            List<String> lines = TestHost.render(screen, 299, 299);
            assertTrue(lines.contains("text \"" + c.valid() + "\" at 4,6 color #FFE0E0E0"), c.valid());
            // Colour cases draw a swatch at the field's right end, and item, block and entity
            // cases draw their object there.
            if (c.icon() != null) assertTrue(lines.contains(c.icon()), c.icon());

            if (c.invalid() != null) {
                typeInto(screen, field, c.invalid());
                assertNull(field.getValue(), c.invalid());
                lines = TestHost.render(screen, 299, 299);
                assertTrue(lines.contains("text \"" + c.invalid() + "\" at 4,6 color #FFFF5555"), c.invalid());
                // Invalid text must also hide the icon.
                assertFalse(c.icon() != null && lines.contains(c.icon()), c.invalid());
            }

            field.setValue(c.value());
            // Written text is normalized: upper-case hex with #, identifiers with their namespace,
            // and coordinates joined by ", ".
            assertEquals(c.written(), field.getText());
            assertEquals(c.value(), field.getValue(), c.written());
        }

        // A BigDecimal with a negative scale goes out in plain digits, which lose only the scale.
        TextField<BigDecimal> decimal = TextField.ofBigDecimal().build();
        decimal.setValue(new BigDecimal("1E+3"));
        // assertEquals goes by BigDecimal.equals, so the value read back has scale 0, not -3.
        assertEquals(new BigDecimal("1000"), decimal.getValue());
    }

    @Test
    void colourFieldsTakeSixOrEightDigitsIdentifiersDropCapitalsAndReadOnlyTextIsNeverInvalid() {
        TestHost.reset();
        TextField<Color> color = TextField.ofColor().build();
        TextField<Color> alpha = TextField.ofAlphaColor().build();
        TextField<class_2960> identifier = TextField.ofIdentifier().build();
        TextField<Integer> readOnly = TextField.ofInteger().text("-").build();
        readOnly.setEditable(false);
        Panel screen = TestHost.screen(color, alpha, identifier, readOnly);
        // Ten hex digits are cut to six on a plain colour field and to eight on the alpha one.
        typeInto(screen, color, "#1122334455");
        typeInto(screen, alpha, "#1122334455");
        // Capitals are dropped as they are typed, so "Mod:Stone" becomes "od:tone".
        typeInto(screen, identifier, "Mod:Stone");

        assertEquals(List.of("#112233", "#11223344", "od:tone"), List.of(color.getText(), alpha.getText(), identifier.getText()));
        assertEquals(class_2960.method_60655("od", "tone"), identifier.getValue());
        // The fourth field is at y 81; "-" alone does not parse as an integer, yet it is drawn in
        // the read-only grey and not in the invalid red.
        assertTrue(TestHost.render(screen, 299, 299).contains("text \"-\" at 4,81 color #FF707070"));
    }
}
