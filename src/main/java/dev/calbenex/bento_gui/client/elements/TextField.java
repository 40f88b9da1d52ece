/*
 * Provides an editable single-line text input that stores its contents as a String and converts
 * them to and from a typed value T through a parser and a stringifier. Each static factory
 * configures a Builder for one value type with three things: a parser, an input predicate and a
 * validation predicate. The input predicate gates every edit, and a rejected edit leaves the text
 * unchanged. The validation predicate only decides whether getValue returns a value and which
 * color the text uses. Key and character events flow through write and erase, which replace the
 * selected range, truncate to maxLength, move the cursor and fire onChange. The cursor, the
 * selection anchor and the first visible character index are shared state, and every cursor move
 * passes through setCursor, which keeps them in range.
 */
package dev.calbenex.bento_gui.client.elements;

import com.google.common.primitives.Doubles;
import com.google.common.primitives.Floats;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;

import dev.calbenex.bento_gui.client.elements.interfaces.ValueElement;
import dev.calbenex.bento_gui.client.util.DrawUtils;
import dev.calbenex.bento_gui.client.util.RenderOperations;
import dev.calbenex.bento_util.Color;
import dev.calbenex.bento_util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1144;
import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_156;
import net.minecraft.class_1792;
import net.minecraft.class_1923;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3544;
import net.minecraft.class_437;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * Generic over the value type T; the text is the only stored state, so the value is recomputed
 * from it on each getValue call.
 */
@Environment(EnvType.CLIENT)
public class TextField<T> extends BentoElement implements ValueElement<T> {
    /**
     * Raw contents; these are what the element renders and what getValue parses, even when they
     * are invalid.
     */
    protected String text = "";
    /**
     * A value of 0 means no limit, because isOverMaxLength only truncates when maxLength is
     * positive.
     */
    protected int maxLength;
    protected Color editableColor;
    protected Color uneditableColor;
    protected Color invalidColor;
    protected class_2561 placeholder;
    /**
     * In character mode, each written string replaces the whole text instead of being inserted,
     * and erase does nothing.
     */
    protected boolean isCharacter;
    /**
     * When false, write and erase return early, but cursor movement, selection and the key
     * handlers that only read the selection still work.
     */
    protected boolean editable = true;

    /**
     * selectionStart is the anchor and selectionEnd is the cursor. Either may be the larger one,
     * and when they are equal there is no selection.
     */
    protected int selectionStart = 0;
    protected int selectionEnd = 0;
    /**
     * Index of the leftmost character in the visible window, kept in range by
     * updateFirstCharacterIndex after every cursor change.
     */
    protected int firstCharacterIndex = 0;

    /**
     * Refreshed in method_25365 only when focus is gained, and exposed through
     * getLastSwitchFocusTime.
     */
    protected long lastSwitchFocusTime = class_156.method_658();

    private Consumer<TextField<T>> onChange;

    protected Function<String, T> valueParser;
    protected Function<T, String> valueStringifier;
    /**
     * The input predicate is tested against the full text that would result from an edit; an edit
     * that fails it is dropped.
     */
    protected Predicate<String> inputPredicate;
    /**
     * The validation predicate is tested only against the current text, in isValidText; failing it
     * makes getValue return null and colors the text with invalidColor.
     */
    protected Predicate<String> validationPredicate;

    /**
     * The input patterns accept partial input so typing can begin anywhere. For example,
     * INTEGER_REGEX accepts "" and "-", which the integer validation predicates then reject.
     */
    public static final String CHAR_REGEX = ".?";
    public static final String INTEGER_REGEX = "-?[0-9]*";
    public static final String DECIMAL_REGEX = "-?[0-9.]*";
    public static final String IDENTIFIER_REGEX = "[a-z0-9_.:/-]*";
    /**
     * Optional '#' followed by up to six hex digits, so "#FF0" passes input; whether the result is
     * a usable color is decided by Color::isValidHexCode.
     */
    public static final String COLOR_REGEX = "#?[a-fA-F\\d]{0,6}";
    public static final String ALPHA_COLOR_REGEX = "#?[a-fA-F\\d]{0,8}";
    /**
     * Digits, minus signs, commas and spaces in any order, so "1, -2, 3" passes input and the
     * parser decides whether the text forms a vector.
     */
    public static final String INTEGER_VECTOR_REGEX = "[0-9-, ]*";
    public static final String DECIMAL_VECTOR_REGEX = "[0-9-, .]*";

    /**
     * Instances are created only through Builder.build, which runs prebuild to apply every
     * setting.
     */
    protected TextField() {
    }

    /**
     * The returned builder has no parser, so getValue returns null until valueParser is set.
     */
    public static <T> Builder<?, T> builder() {
        return new Builder<>();
    }

    /**
     * Identity parser and stringifier with no predicates, so any text is accepted and always
     * valid.
     */
    public static Builder<?, String> ofString() {
        return TextField.<String>builder()
                .valueParser(s -> s)
                .valueStringifier(v -> v);
    }

    /**
     * Empty text parses to null, and character mode makes each typed character replace the
     * previous one.
     */
    public static Builder<?, Character> ofChar() {
        return TextField.<Character>builder()
                .valueParser(s -> s.isEmpty() ? null : s.charAt(0))
                .inputPredicate(s -> s.matches(CHAR_REGEX))
                .character();
    }

    /**
     * INTEGER_REGEX lets any run of digits through while typing; text for which Utils.tryParseByte
     * returns null is then shown as invalid and yields no value.
     */
    public static Builder<?, Byte> ofByte() {
        return TextField.<Byte>builder()
                .valueParser(Utils::tryParseByte)
                .inputPredicate(s -> s.matches(INTEGER_REGEX))
                .validationPredicate(s -> Utils.tryParseByte(s) != null);
    }

    public static Builder<?, Short> ofShort() {
        return TextField.<Short>builder()
                .valueParser(Utils::tryParseShort)
                .inputPredicate(s -> s.matches(INTEGER_REGEX))
                .validationPredicate(s -> Utils.tryParseShort(s) != null);
    }

    /**
     * Guava's Ints.tryParse returns null for unparsable or out-of-range text such as "-" or
     * "99999999999", which makes that text invalid.
     */
    public static Builder<?, Integer> ofInteger() {
        return TextField.<Integer>builder()
                .valueParser(Ints::tryParse)
                .inputPredicate(s -> s.matches(INTEGER_REGEX))
                .validationPredicate(s -> Ints.tryParse(s) != null);
    }

    public static Builder<?, Long> ofLong() {
        return TextField.<Long>builder()
                .valueParser(Longs::tryParse)
                .inputPredicate(s -> s.matches(INTEGER_REGEX))
                .validationPredicate(s -> Longs.tryParse(s) != null);
    }

    /**
     * plainDecimal keeps setValue from producing exponent text that DECIMAL_REGEX would refuse.
     * DECIMAL_REGEX allows several dots, such as "1.2.3", which Floats.tryParse then rejects.
     */
    public static Builder<?, Float> ofFloat() {
        return TextField.<Float>builder()
                .valueParser(Floats::tryParse)
                .valueStringifier(TextField::plainDecimal)
                .inputPredicate(s -> s.matches(DECIMAL_REGEX))
                .validationPredicate(s -> Floats.tryParse(s) != null);
    }

    public static Builder<?, Double> ofDouble() {
        return TextField.<Double>builder()
                .valueParser(Doubles::tryParse)
                .valueStringifier(TextField::plainDecimal)
                .inputPredicate(s -> s.matches(DECIMAL_REGEX))
                .validationPredicate(s -> Doubles.tryParse(s) != null);
    }

    /**
     * Float and Double write very large and very small values with an exponent, which
     * DECIMAL_REGEX refuses, so those are written in plain digits. Example: 1.0E-4 gives "0.0001".
     */
    private static String plainDecimal(Object value) {
        String text = value.toString();
        // stripTrailingZeros keeps trailing zeros out of the result. For example, new
        // BigDecimal("1.0E-4").toPlainString() would give "0.00010", but after stripping it gives
        // "0.0001"; likewise "1.0E10" gives "10000000000".
        return text.contains("E") ? new BigDecimal(text).stripTrailingZeros().toPlainString() : text;
    }

    /**
     * The default stringifier Object::toString is used, and validity rests on
     * Utils.tryParseBigInteger returning non-null.
     */
    public static Builder<?, BigInteger> ofBigInteger() {
        return TextField.<BigInteger>builder()
                .valueParser(Utils::tryParseBigInteger)
                .inputPredicate(s -> s.matches(DECIMAL_REGEX))
                .validationPredicate(s -> Utils.tryParseBigInteger(s) != null);
    }

    /**
     * toPlainString writes no exponent, so values from setValue match DECIMAL_REGEX.
     */
    public static Builder<?, BigDecimal> ofBigDecimal() {
        return TextField.<BigDecimal>builder()
                .valueParser(Utils::tryParseBigDecimal)
                .valueStringifier(BigDecimal::toPlainString)
                .inputPredicate(s -> s.matches(DECIMAL_REGEX))
                .validationPredicate(s -> Utils.tryParseBigDecimal(s) != null);
    }

    /**
     * Padding is widened to 24 on one side, and a third render operation is added after the
     * background and text operations.
     */
    public static Builder<?, Color> ofColor() {
        return TextField.<Color>builder()
                .valueParser(Color::tryParseHexCode)
                .valueStringifier(v -> v.asHexCode(false))
                .inputPredicate(s -> s.matches(COLOR_REGEX))
                .validationPredicate(Color::isValidHexCode)
                .padding(4, 24, 4, 4)
                .renderOperations(RenderOperations.TEXT_FIELD_BG_RENDER, RenderOperations.TEXT_FIELD_TEXT_RENDER,
                        RenderOperations.TEXT_FIELD_COLOR_RENDER);
    }

    /**
     * Reuses every ofColor setting, but writes the hex code with alpha and allows up to eight hex
     * digits; validation stays Color::isValidHexCode.
     */
    public static Builder<?, Color> ofAlphaColor() {
        return ofColor()
                .valueStringifier(v -> v.asHexCode(true))
                .inputPredicate(s -> s.matches(ALPHA_COLOR_REGEX));
    }

    /**
     * Text for which class_2960.method_12829 returns null is invalid and yields no value.
     */
    public static Builder<?, class_2960> ofIdentifier() {
        return TextField.<class_2960>builder()
                .valueParser(class_2960::method_12829)
                .inputPredicate(s -> s.matches(IDENTIFIER_REGEX))
                .validationPredicate(s -> class_2960.method_12829(s) != null);
    }

    /**
     * The parser and the validation predicate do the same registry lookup, so text that passes
     * validation parses to a present entry instead of null.
     */
    public static Builder<?, class_1792> ofItem() {
        return TextField.<class_1792>builder()
                .valueParser(s -> class_7923.field_41178.method_17966(class_2960.method_12829(s)).orElse(null))
                .valueStringifier(Utils::stringify)
                .inputPredicate(s -> s.matches(IDENTIFIER_REGEX))
                .validationPredicate(s -> class_7923.field_41178.method_17966(class_2960.method_12829(s)).isPresent())
                .padding(4, 24, 4, 4)
                .renderOperations(RenderOperations.TEXT_FIELD_BG_RENDER, RenderOperations.TEXT_FIELD_TEXT_RENDER,
                        RenderOperations.TEXT_FIELD_ITEM_RENDER);
    }

    /**
     * Same scheme as ofItem, using the field_41175 registry and the block render operation.
     */
    public static Builder<?, class_2248> ofBlock() {
        return TextField.<class_2248>builder()
                .valueParser(s -> class_7923.field_41175.method_17966(class_2960.method_12829(s)).orElse(null))
                .valueStringifier(Utils::stringify)
                .inputPredicate(s -> s.matches(IDENTIFIER_REGEX))
                .validationPredicate(s -> class_7923.field_41175.method_17966(class_2960.method_12829(s)).isPresent())
                .padding(4, 24, 4, 4)
                .renderOperations(RenderOperations.TEXT_FIELD_BG_RENDER, RenderOperations.TEXT_FIELD_TEXT_RENDER,
                        RenderOperations.TEXT_FIELD_BLOCK_RENDER);
    }

    /**
     * Same scheme as ofItem, using the field_41177 registry and the entity render operation.
     */
    public static Builder<?, class_1299<?>> ofEntity() {
        return TextField.<class_1299<?>>builder()
                .valueParser(s -> class_7923.field_41177.method_17966(class_2960.method_12829(s)).orElse(null))
                .valueStringifier(Utils::stringify)
                .inputPredicate(s -> s.matches(IDENTIFIER_REGEX))
                .validationPredicate(s -> class_7923.field_41177.method_17966(class_2960.method_12829(s)).isPresent())
                .padding(4, 24, 4, 4)
                .renderOperations(RenderOperations.TEXT_FIELD_BG_RENDER, RenderOperations.TEXT_FIELD_TEXT_RENDER,
                        RenderOperations.TEXT_FIELD_ENTITY_RENDER);
    }

    /**
     * INTEGER_VECTOR_REGEX limits input, and Utils.tryParseBlockPos decides validity. ofChunkPos
     * and ofVec3i follow the same pattern with their own parsers.
     */
    public static Builder<?, class_2338> ofBlockPos() {
        return TextField.<class_2338>builder()
                .valueParser(Utils::tryParseBlockPos)
                .valueStringifier(Utils::stringify)
                .inputPredicate(s -> s.matches(INTEGER_VECTOR_REGEX))
                .validationPredicate(s -> Utils.tryParseBlockPos(s) != null);
    }

    public static Builder<?, class_1923> ofChunkPos() {
        return TextField.<class_1923>builder()
                .valueParser(Utils::tryParseChunkPos)
                .valueStringifier(Utils::stringify)
                .inputPredicate(s -> s.matches(INTEGER_VECTOR_REGEX))
                .validationPredicate(s -> Utils.tryParseChunkPos(s) != null);
    }

    /**
     * Decimal vectors use DECIMAL_VECTOR_REGEX so that dots can be typed; ofVec2f follows the same
     * pattern.
     */
    public static Builder<?, class_243> ofVec3d() {
        return TextField.<class_243>builder()
                .valueParser(Utils::tryParseVec3d)
                .valueStringifier(Utils::stringify)
                .inputPredicate(s -> s.matches(DECIMAL_VECTOR_REGEX))
                .validationPredicate(s -> Utils.tryParseVec3d(s) != null);
    }

    public static Builder<?, class_2382> ofVec3i() {
        return TextField.<class_2382>builder()
                .valueParser(Utils::tryParseVec3i)
                .valueStringifier(Utils::stringify)
                .inputPredicate(s -> s.matches(INTEGER_VECTOR_REGEX))
                .validationPredicate(s -> Utils.tryParseVec3i(s) != null);
    }

    public static Builder<?, class_241> ofVec2f() {
        return TextField.<class_241>builder()
                .valueParser(Utils::tryParseVec2f)
                .valueStringifier(Utils::stringify)
                .inputPredicate(s -> s.matches(DECIMAL_VECTOR_REGEX))
                .validationPredicate(s -> Utils.tryParseVec2f(s) != null);
    }

    /**
     * Self-typed builder: S is the concrete builder type, so setters inherited by subclasses keep
     * returning that subclass for chaining.
     */
    public static class Builder<S extends Builder<S, T>, T> extends BentoElement.Builder<S> {
        protected String text = "";
        /**
         * 0 leaves the built field without a length limit.
         */
        protected int maxLength = 0;
        protected Color editableColor = Color.ofRgb(0xE0E0E0);
        protected Color uneditableColor = Color.ofRgb(0x707070);
        protected Color invalidColor = Color.ofFormatting(class_124.field_1061);
        protected class_2561 placeholder = class_2561.method_43473();
        protected boolean isCharacter = false;

        protected Consumer<TextField<T>> onChange;
        protected Function<String, T> valueParser;
        /**
         * Default used by setValue whenever a factory does not set its own stringifier.
         */
        protected Function<T, String> valueStringifier = Object::toString;
        protected Predicate<String> inputPredicate;
        protected Predicate<String> validationPredicate;

        /**
         * Default layout is padding 4 with the background and text render operations; factories
         * may replace both.
         */
        Builder() {
            padding(4);
            renderOperations(List.of(RenderOperations.TEXT_FIELD_BG_RENDER, RenderOperations.TEXT_FIELD_TEXT_RENDER));
        }

        public S text(String text) {
            this.text = text;
            return self();
        }

        public S maxLength(int length) {
            maxLength = length;
            return self();
        }

        public S editableColor(Color color) {
            editableColor = color;
            return self();
        }

        public S uneditableColor(Color color) {
            uneditableColor = color;
            return self();
        }

        public S invalidColor(Color color) {
            invalidColor = color;
            return self();
        }

        public S placeholder(class_2561 placeholder) {
            this.placeholder = placeholder;
            return self();
        }

        public S character() {
            this.isCharacter = true;
            return self();
        }

        public S onChange(Consumer<TextField<T>> onChange) {
            this.onChange = onChange;
            return self();
        }

        public S valueParser(Function<String, T> valueParser) {
            this.valueParser = valueParser;
            return self();
        }

        public S valueStringifier(Function<T, String> valueStringifier) {
            this.valueStringifier = valueStringifier;
            return self();
        }

        public S inputPredicate(Predicate<String> inputPredicate) {
            this.inputPredicate = inputPredicate;
            return self();
        }

        public S validationPredicate(Predicate<String> validationPredicate) {
            this.validationPredicate = validationPredicate;
            return self();
        }

        /**
         * Predicates, maxLength and onChange are set before setText, so the initial text is
         * checked by the input predicate, truncated, and reported to onChange. If the initial text
         * fails the input predicate, the text stays "".
         */
        protected TextField<T> prebuild(TextField<T> textField) {
            textField = (TextField<T>) super.prebuild(textField);

            textField.setMaxLength(maxLength);
            textField.setEditableColor(editableColor);
            textField.setUneditableColor(uneditableColor);
            textField.setInvalidColor(invalidColor);
            textField.setPlaceholder(placeholder);
            textField.setOnChange(onChange);
            // Parser and stringifier are assigned directly because TextField has no setters for
            // them.
            textField.valueParser = valueParser;
            textField.valueStringifier = valueStringifier;
            textField.setInputPredicate(inputPredicate);
            textField.setValidationPredicate(validationPredicate);

            textField.setText(text);
            // setText leaves the cursor at the end, so the cursor is moved back to 0 to show a
            // long initial text from its beginning.
            textField.setCursorToStart(false);
            // Assigned after setText, which does not read it, so the initial text goes through the
            // normal truncation path.
            textField.isCharacter = isCharacter;
            return textField;
        }

        @Override
        public TextField<T> build() {
            return prebuild(new TextField<>());
        }
    }

    @Nullable
    @Override
    public T getValue() {
        // Returns null when there is no parser or the text fails validation. Otherwise it returns
        // whatever the parser gives, which can still be null, as with ofChar on empty text.
        return valueParser != null && isValidText() ? valueParser.apply(text) : null;
    }

    @Override
    public void setValue(T value) {
        // Goes through setText, so a stringified value that fails the input predicate is dropped
        // and the text stays unchanged.
        setText(valueStringifier.apply(value));
    }

    @Override
    public class_2561 getFormattedValue() {
        return class_2561.method_43470(text);
    }

    // TEXT

    public String getText() {
        return text;
    }

    /**
     * Replaces the whole text. When accepted, the text is truncated, the cursor is placed at the
     * end without a selection, and onChange fires even if the text did not change. For example,
     * with maxLength 5, "abcdefg" becomes "abcde" with the cursor at 5.
     */
    public void setText(String text) {
        if (testInputPredicate(text)) {
            if (isOverMaxLength(text)) text = text.substring(0, maxLength);
            this.text = text;
            setCursorToEnd(false);
            onChange();
        }
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        // Negative lengths become 0, that is, no limit.
        this.maxLength = Math.max(0, maxLength);
        // Truncation here skips the input predicate, and onChange fires only when text was
        // actually cut.
        if (isOverMaxLength(text)) {
            text = text.substring(0, maxLength);
            setCursor(Math.min(getCursor(), maxLength), false);
            onChange();
        }
    }

    protected boolean isOverMaxLength(String string) {
        return maxLength > 0 && string.length() > maxLength;
    }

    public Color getEditableColor() {
        return editableColor;
    }

    public void setEditableColor(Color color) {
        this.editableColor = color;
    }

    public Color getUneditableColor() {
        return uneditableColor;
    }

    public void setUneditableColor(Color color) {
        this.uneditableColor = color;
    }

    public Color getInvalidColor() {
        return invalidColor;
    }

    public void setInvalidColor(Color color) {
        this.invalidColor = color;
    }

    /**
     * Priority order: uneditable beats invalid, which beats the normal editable color.
     */
    public Color getTextColor() {
        if (!editable) return uneditableColor;
        if (!isValidText()) return invalidColor;
        return editableColor;
    }

    public class_2561 getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * Final so every edit path reports changes the same way; a null listener is skipped.
     */
    protected final void onChange() {
        if (onChange != null) onChange.accept(this);
    }

    public void setOnChange(Consumer<TextField<T>> onChange) {
        this.onChange = onChange;
    }

    public void setInputPredicate(Predicate<String> inputPredicate) {
        this.inputPredicate = inputPredicate;
    }

    /**
     * A null predicate accepts every string; testValidationPredicate below follows the same rule.
     */
    protected boolean testInputPredicate(String string) {
        return inputPredicate == null || inputPredicate.test(string);
    }

    public void setValidationPredicate(Predicate<String> validationPredicate) {
        this.validationPredicate = validationPredicate;
    }

    protected boolean testValidationPredicate(String string) {
        return validationPredicate == null || validationPredicate.test(string);
    }

    public boolean isValidText() {
        return testValidationPredicate(text);
    }

    // TYPING

    @Override
    public void method_25365(boolean focused) {
        // Calls super first, then stamps the time only on gaining focus, never on losing it.
        super.method_25365(focused);
        if (focused) lastSwitchFocusTime = class_156.method_658();
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * The cursor is the moving end of the selection, selectionEnd.
     */
    public int getCursor() {
        return selectionEnd;
    }

    public void setCursor(int position, boolean selectText) {
        // Clamps to [0, text.length()]. For example, setCursor(10) on "abc" puts the cursor at 3.
        // With selectText, the anchor stays where it was, which extends the selection.
        position = Math.clamp(position, 0, text.length());
        selectionEnd = position;
        if (!selectText) selectionStart = position;
        updateFirstCharacterIndex();
    }

    public void setCursorToStart(boolean selectText) {
        setCursor(0, selectText);
    }

    public void setCursorToEnd(boolean selectText) {
        setCursor(text.length(), selectText);
    }

    /**
     * Without selectText, an active selection collapses to its edge in the direction of the move
     * and does not step further. For example, selection 2..5 moved left gives cursor 2, while no
     * selection at 3 moved left gives 2. An offset of 0 does nothing.
     */
    public void moveCursor(int offset, boolean selectText) {
        if (selectText) setCursor(getCursor() + offset, true);
        else {
            if (offset < 0) {
                if (isSelectionActive()) offset = 0;
                setCursor(getSelectionMin() + offset, false);
            } else if (offset > 0) {
                if (isSelectionActive()) offset = 0;
                setCursor(getSelectionMax() + offset, false);
            }
        }
    }

    public int getSelectionMin() {
        return Math.min(selectionStart, selectionEnd);
    }

    public int getSelectionMax() {
        return Math.max(selectionStart, selectionEnd);
    }

    public String getSelectedText() {
        // Returns an empty string when there is no selection.
        return text.substring(getSelectionMin(), getSelectionMax());
    }

    public boolean isSelectionActive() {
        return selectionStart != selectionEnd;
    }

    public int getFirstCharacterIndex() {
        return firstCharacterIndex;
    }

    // Scrolls the visible part of the text so the cursor stays inside it
    private void updateFirstCharacterIndex() {
        // The text may have shrunk since the last call, so the old index is clamped before it is
        // used.
        firstCharacterIndex = Math.clamp(firstCharacterIndex, 0, text.length());
        int cursor = getCursor();

        String string = DrawUtils.textRenderer.method_27523(text.substring(firstCharacterIndex), getInnerWidth());
        // characterIndex is firstCharacterIndex plus the length of the string method_27523 returns
        // for the tail and the inner width, and it marks where the window ends.
        int characterIndex = firstCharacterIndex + string.length();
        // A cursor past the window shifts the window right by the excess: first 0, characterIndex
        // 10, cursor 12 gives first 2.
        if (cursor > characterIndex) {
            firstCharacterIndex += cursor - characterIndex;
        } else if (cursor <= firstCharacterIndex) {
            // A cursor at or before the window start moves the start to the cursor: first 4,
            // cursor 1 gives first 1.
            firstCharacterIndex -= firstCharacterIndex - cursor;
        }

        firstCharacterIndex = Math.clamp(firstCharacterIndex, 0, text.length());
    }

    public long getLastSwitchFocusTime() {
        return lastSwitchFocusTime;
    }

    private void write(String text) {
        if (!editable) return;

        // Character mode replaces the text outright, without applying the selection or maxLength.
        // A multi-character paste fails CHAR_REGEX and is dropped.
        if (isCharacter) {
            if (testInputPredicate(text)) {
                this.text = text;
                setCursorToEnd(false);
                onChange();
            }
            return;
        }

        int start = getSelectionMin();
        // The selected range [min, max) is replaced by the new text, and the whole resulting
        // string is tested. For example, with ofInteger, typing "-" between the characters of "12"
        // gives "1-2", which fails INTEGER_REGEX, so nothing changes.
        String textToTest = new StringBuilder(this.text).replace(start, getSelectionMax(), text).toString();
        if (testInputPredicate(textToTest)) {
            // Truncation happens after the predicate check, so the predicate sees the untruncated
            // string.
            this.text = isOverMaxLength(textToTest) ? textToTest.substring(0, maxLength) : textToTest;
            setCursor(start, false);
            // The cursor ends right after the inserted text with no selection. If truncation cut
            // the insertion, setCursor clamps the cursor to the text length. For example, "abc"
            // with selection 1..2, writing "XY", gives "aXYc" with the cursor at 3.
            setCursor(start + text.length(), false);
            onChange();
        }
    }

    /**
     * The sign of offset gives the direction. An active selection is deleted whatever the
     * direction.
     */
    private void erase(int offset, boolean eraseWords) {
        if (!editable || isCharacter) return;
        if (isSelectionActive()) write("");
        else {
            if (eraseWords) {
                // A temporary selection from the cursor to the word boundary marks the range that
                // write("") removes.
                selectionEnd = getWordBoundary(offset);
                write("");
                // When write accepts the edit it has already collapsed the selection; when the
                // predicate rejects it, this line drops the temporary selection and returns the
                // cursor to the anchor.
                selectionEnd = selectionStart;
            } else {
                // Extends the selection by one character. At a text edge the clamp leaves the
                // range empty, so nothing is removed.
                moveCursor(offset, true);
                write("");
                selectionEnd = selectionStart;
            }
        }
    }

    /**
     * Only ' ' counts as a separator. Moving forward stops at the end of the next word, and moving
     * backward stops at the start of the previous one. For example, in "foo bar baz", forward from
     * 3 gives 7 and backward from 11 gives 8. An offset of 0, or already being at the edge,
     * returns the cursor unchanged.
     */
    private int getWordBoundary(int offset) {
        int newPosition = getCursor();
        if (offset > 0 && newPosition < text.length()) {
            newPosition++;
            while (newPosition < text.length()) {
                if (text.charAt(newPosition - 1) != ' ' && text.charAt(newPosition) == ' ') break;
                newPosition++;
            }
        } else if (offset < 0 && newPosition > 0) {
            newPosition--;
            while (newPosition > 0) {
                if (text.charAt(newPosition) != ' ' && text.charAt(newPosition - 1) == ' ') break;
                newPosition--;
            }
        }
        return newPosition;
    }

    // CLICKING

    @Override
    protected void onClick(double mouseX, double mouseY) {
        // Extends the selection from the existing anchor only when class_437.method_25442() is
        // true.
        selectFromMouse(mouseX, class_437.method_25442());
    }

    @Override
    protected void onDrag(double mouseX, double mouseY, double deltaX, double deltaY) {
        // A drag always extends, keeping the anchor that the preceding click set.
        selectFromMouse(mouseX, true);
    }

    private void selectFromMouse(double mouseX, boolean selectText) {
        int mouseRelativeX = (int)Math.floor(mouseX) - getInnerLeft();
        String string = DrawUtils.textRenderer.method_27523(text.substring(firstCharacterIndex), getInnerWidth());
        // clickedIndex is firstCharacterIndex plus the length of what method_27523 returns for the
        // mouse offset from the visible tail.
        int clickedIndex = DrawUtils.textRenderer.method_27523(string, mouseRelativeX).length() + firstCharacterIndex;

        if (clickedIndex < text.length()) {
            int substringWidth = DrawUtils.textRenderer.method_1727(text.substring(firstCharacterIndex, clickedIndex));
            int charWidth = DrawUtils.textRenderer.method_1727(String.valueOf(text.charAt(clickedIndex))) / 2;
            // A click past the middle of the character at clickedIndex places the cursor after
            // that character. For example, with a prefix width of 20 and a half-width of 3, x = 24
            // gives index + 1.
            if (mouseRelativeX > substringWidth + charWidth) {
                clickedIndex++;
            }
        }

        setCursor(clickedIndex, selectText);
    }

    // INPUT

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Keys are handled only while focused. Each branch that handles a key returns true;
        // everything else returns false so other handlers can take it.
        if (focused) {
            if (class_437.method_25439(keyCode)) {
                // Anchor at 0 and cursor at the end, so the whole text becomes selected.
                setCursorToStart(false);
                setCursorToEnd(true);
                return true;
            } else if (class_437.method_25438(keyCode)) {
                // Passes only the selected text, which is empty when there is no selection, to
                // method_1455 of field_1774.
                class_310.method_1551().field_1774.method_1455(getSelectedText());
                return true;
            } else if (class_437.method_25437(keyCode)) {
                // The string from method_1460 goes through write, so the input predicate,
                // maxLength and editability all apply.
                write(class_310.method_1551().field_1774.method_1460());
                return true;
            } else if (class_437.method_25436(keyCode)) {
                // The selected text is passed on first; the following write("") then removes it,
                // but only when the field is editable.
                class_310.method_1551().field_1774.method_1455(getSelectedText());
                write("");
                return true;
            } else {
                return switch (keyCode) {
                    case GLFW.GLFW_KEY_BACKSPACE -> {
                        // class_437.method_25441() switches to word-wise erasing; the
                        // GLFW_KEY_DELETE case below uses the same rule forward.
                        erase(-1, class_437.method_25441());
                        yield true;
                    }
                    case GLFW.GLFW_KEY_DELETE -> {
                        erase(1, class_437.method_25441());
                        yield true;
                    }
                    case GLFW.GLFW_KEY_RIGHT -> {
                        // In word mode the cursor jumps to the word boundary, otherwise it steps
                        // by one; method_25442() decides whether to extend the selection.
                        if (class_437.method_25441()) {
                            setCursor(getWordBoundary(1), class_437.method_25442());
                        } else {
                            moveCursor(1, class_437.method_25442());
                        }
                        yield true;
                    }
                    case GLFW.GLFW_KEY_LEFT -> {
                        if (class_437.method_25441()) {
                            setCursor(getWordBoundary(-1), class_437.method_25442());
                        } else {
                            moveCursor(-1, class_437.method_25442());
                        }
                        yield true;
                    }
                    case GLFW.GLFW_KEY_HOME -> {
                        // Home and End also extend the selection from the anchor when
                        // method_25442() is true.
                        setCursorToStart(class_437.method_25442());
                        yield true;
                    }
                    case GLFW.GLFW_KEY_END -> {
                        setCursorToEnd(class_437.method_25442());
                        yield true;
                    }
                    default -> false;
                };
            }
        }
        return false;
    }

    public boolean method_25400(char chr, int modifiers) {
        // Requires enabled, not focused, and class_3544.method_57175 to accept the character; each
        // accepted character is written as a one-character string.
        if (enabled && class_3544.method_57175(chr)) {
            write(Character.toString(chr));
            return true;
        }
        return false;
    }

    @Override
    public void playDownSound(class_1144 soundManager) {
    }
}
