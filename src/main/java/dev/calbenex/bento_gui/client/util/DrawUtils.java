/*
 * Static helpers for drawing text, items and entities into a draw context. The text helpers take
 * either a TextElement, whose inner box, colour and alignment they read, or explicit bounds.
 * Single-line text is trimmed with a suffix when too wide, and sliding text scrolls back and forth
 * instead. Entities are created once per type in a dummy world and cached for reuse.
 */
package dev.calbenex.bento_gui.client.util;

import dev.calbenex.bento_gui.client.elements.TextElement;
import dev.calbenex.bento_util.Color;
import dev.calbenex.bento_util.client.dummy.DummyClientWorld;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1087;
import net.minecraft.class_128;
import net.minecraft.class_129;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_148;
import net.minecraft.class_156;
import net.minecraft.class_1799;
import net.minecraft.class_2477;
import net.minecraft.class_2561;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_490;
import net.minecraft.class_5244;
import net.minecraft.class_5348;
import net.minecraft.class_5481;
import net.minecraft.class_5489;
import net.minecraft.class_811;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public final class DrawUtils {

	private DrawUtils() {

	}

	/**
	 * Read once when the class first loads, so the client instance must exist before any helper
	 * here is first used.
	 */
	public static final class_327 textRenderer = class_310.method_1551().field_1772;

	/**
	 * One entity per type, kept for the life of the class and reused by every drawEntity call.
	 */
	private static final Map<class_1299<?>, class_1309> renderEntities = new HashMap<>();

	public static void drawText(class_332 context, TextElement textElement, class_2561 text) {
		drawText(context, text, textElement.getTextColor(),
				textElement.getInnerLeft(),
				textElement.getInnerTop(),
				textElement.getInnerWidth(),
				textElement.getInnerHeight(),
				textElement.getHorizontalAlignment(),
				textElement.getVerticalAlignment());
	}

	public static void drawText(class_332 context, class_2561 text, Color color,
	                            int x, int y, int width, int height,
	                            float horizontalAlignment, float verticalAlignment) {
		int textWidth = textRenderer.method_27525(text);
		class_5481 orderedText;
		// Only too-wide text is trimmed; its width is measured again because the trimmed text
		// includes the appended suffix.
		if (textWidth > width) {
			orderedText = trim(textRenderer, text, width);
			textWidth = textRenderer.method_30880(orderedText);
		} else {
			orderedText = text.method_30937();
		}

		// Alignment spreads the spare width, e.g. width 100, text 60, alignment 0.5 moves x right
		// by 20; after trimming, the spare width is not negative.
		x += (int) Math.floor(horizontalAlignment * (width - textWidth));
		y += (int) Math.floor(verticalAlignment * (height - 8));

		context.method_35720(textRenderer, orderedText, x, y, color.argb());
	}

	public static void drawSlidingText(class_332 context, TextElement textElement, class_2561 text) {
		drawSlidingText(context, text, textElement.getTextColor(),
				textElement.getInnerLeft(),
				textElement.getInnerTop(),
				textElement.getInnerWidth(),
				textElement.getInnerHeight(),
				textElement.getHorizontalAlignment(),
				textElement.getVerticalAlignment());
	}

	public static void drawSlidingText(class_332 context, class_2561 text, Color color,
	                                   int x, int y, int width, int height,
	                                   float horizontalAlignment, float verticalAlignment) {

		int textWidth = textRenderer.method_27525(text);

		// Text exactly as wide as the box takes the sliding path with diff 0, which gives offset
		// 0.
		if (textWidth < width) {
			drawText(context, text, color, x, y, width, height, horizontalAlignment, verticalAlignment);
			return;
		}

		int diff = textWidth - width;

		double seconds = class_156.method_658() / 1000.0;

		// speed is the period in seconds, e.g. diff 40 gives 10 seconds for a full left-and-back
		// cycle; short overflows still take 3 seconds and long ones at most 15.
		double speed = Math.clamp(diff * 0.25, 3.0, 15.0);
		// The cosine goes from -1 to 1, the outer sine maps that back to -1 to 1 with slower ends,
		// and halving plus 0.5 keeps delta within 0 to 1.
		double delta = Math.sin(Math.PI / 2 * Math.cos(2 * Math.PI * seconds / speed)) / 2 + 0.5;

		int offset = (int) class_3532.method_16436(delta, 0, diff);

		// Horizontal alignment is ignored here; the text starts at the left edge and moves left by
		// up to diff pixels.
		x -= offset;
		y += (int) Math.floor(verticalAlignment * (height - 8));

		// Not scissored, so the text may overflow its bounds.

		context.method_35720(textRenderer, text.method_30937(), x, y, color.argb());
	}

	public static void drawMultilineText(class_332 context, TextElement textElement, class_2561 text) {
		drawMultilineText(context, text, textElement.getTextColor(),
				textElement.getInnerLeft(),
				textElement.getInnerTop(),
				textElement.getInnerWidth(),
				textElement.getInnerHeight(),
				textElement.getVerticalAlignment());
	}

	public static void drawMultilineText(class_332 context, class_2561 text, Color color,
	                                     int x, int y, int width, int height,
	                                     float verticalAlignment) {

		class_5489 multilineText = class_5489.method_61132(textRenderer, width, Integer.MAX_VALUE, text);

		// Lines are drawn 10 apart, so each gap adds one to the font height per line.
		int textHeight = textRenderer.method_44378(text, width) + multilineText.method_30887() - 1;

		// E.g. height 50, textHeight 29 and alignment 0.5 move y down by floor(10.5) = 10.
		y += (int) Math.floor(verticalAlignment * (height - textHeight));

		multilineText.method_30893(context, x, y, 10, color.argb());
	}

	public static class_5481 trim(class_327 textRenderer, class_2561 text, int width) {
		// Leaves room for the suffix text, then appends it after the part that fits, so the result
		// is at most width wide when width covers the suffix.
		class_5348 stringVisitable = textRenderer.method_1714(text, width - textRenderer.method_27525(class_5244.field_39678));
		return class_2477.method_10517().method_30934(class_5348.method_29433(stringVisitable, class_5244.field_39678));
	}

	public static void drawItem(class_332 context, class_1799 stack, int x, int y, int z, int size) {
		// Empty stacks draw nothing and leave the matrix stack untouched.
		if (stack.method_7960())
			return;

		class_310 client = class_310.method_1551();

		class_4587 matrices = context.method_51448();

		class_1087 bakedModel = client.method_1480().method_4019(stack, null, null, 0);

		matrices.method_22903();

		// The origin moves to the centre of the size box; z is added to the base depth only when
		// the model's method_4712 is true.
		matrices.method_46416(x + size / 2F, y + size / 2F, 150 + (bakedModel.method_4712() ? z : 0));

		try {
			// Scales the model to size pixels, with y negated so it is not drawn upside down in
			// screen space.
			matrices.method_22905(size, -size, size);

			// The class_308 calls before and after the draw are made only for models where
			// method_24304 is false.
			boolean isUnlit = !bakedModel.method_24304();

			if (isUnlit) {
				class_308.method_24210();
			}

			client.method_1480().method_23179(stack, class_811.field_4317, false, matrices, context.method_51450(), 0xF000F0, class_4608.field_21444, bakedModel);
			context.method_51452();

			if (isUnlit) {
				class_308.method_24211();
			}
		} catch (Throwable throwable) {
			class_128 crashReport = class_128.method_560(throwable, "Rendering item");
			class_129 crashReportSection = crashReport.method_562("Item being rendered");
			crashReportSection.method_577("Item Type", () -> String.valueOf(stack.method_7909()));
			crashReportSection.method_577("Item Components", () -> String.valueOf(stack.method_57353()));
			crashReportSection.method_577("Item Foil", () -> String.valueOf(stack.method_7958()));
			throw new class_148(crashReport);
		}

		matrices.method_22909();
	}

	public static void drawEntity(class_332 context, class_1299<?> entityType, int x, int y, int width, int height, int size) {
		// A null result from method_5883 is not stored by computeIfAbsent, so creation is tried
		// again on the next call and nothing is drawn.
		class_1309 entity = renderEntities.computeIfAbsent(entityType, type ->
				(class_1309) entityType.method_5883(DummyClientWorld.getInstance()));
		if (entity != null) {

			float yaw = (float) Math.toRadians(135);
			float pitch = (float) Math.toRadians(-20);

			// Turns the model half a turn around Z, then applies a fixed view of 20 degrees pitch
			// and 135 degrees yaw.
			Quaternionf rotation = new Quaternionf().rotateZ((float)Math.PI);
			Quaternionf cameraAngle = new Quaternionf().rotateX(pitch).rotateY(yaw);
			rotation.mul(cameraAngle);

			// Reset on the shared cached entity before each draw, so an earlier value does not
			// carry over.
			entity.field_6241 = 0.0f;

			// Offsets by half the entity's method_17682 value so the model is centred vertically
			// in the box.
			Vector3f translation = new Vector3f(0.0f, entity.method_17682() / 2.0F, 0.0f);

			// The draw is bracketed by calls on the box from x,y to x + width,y + height, with the
			// entity centred in that box.
			context.method_44379(x, y, x + width, y + height);
			class_490.method_48472(context,x + width / 2.0F, y + height / 2.0F, size, translation, rotation, cameraAngle, entity);
			context.method_44380();
		}
	}
}
