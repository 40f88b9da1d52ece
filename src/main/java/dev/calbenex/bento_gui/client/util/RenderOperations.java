/*
 * Holds shared RenderOperation lambdas that elements run to draw themselves. Each lambda takes the
 * element and a RenderInfo, checks with instanceof that the element has the class or interface it
 * needs, and returns without drawing otherwise. The lambdas read geometry from the element and
 * draw through render.context(), using sprites from Textures and text helpers from DrawUtils.
 * Several of them wrap their drawing in the private scissor helper, which brackets a task with two
 * context calls sized to the element's edges. LANCZOS_IMAGE_RENDER is the most involved: it runs
 * two shader passes, the first into the image's framebuffer and the second from it onto the
 * screen.
 */
package dev.calbenex.bento_gui.client.util;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.calbenex.bento_gui.client.BentoGuiClientMain;
import dev.calbenex.bento_gui.client.RenderInfo;
import dev.calbenex.bento_gui.client.RenderOperation;
import dev.calbenex.bento_gui.client.elements.BentoElement;
import dev.calbenex.bento_gui.client.elements.Image;
import dev.calbenex.bento_gui.client.elements.ModelRenderer;
import dev.calbenex.bento_gui.client.elements.Panel;
import dev.calbenex.bento_gui.client.elements.SliderElement;
import dev.calbenex.bento_gui.client.elements.TextElement;
import dev.calbenex.bento_gui.client.elements.TextField;
import dev.calbenex.bento_gui.client.elements.interfaces.ScrollableElement;
import dev.calbenex.bento_gui.client.elements.interfaces.ValueElement;
import dev.calbenex.bento_util.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1299;
import net.minecraft.class_156;
import net.minecraft.class_1792;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_276;
import net.minecraft.class_284;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_296;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_5944;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public final class RenderOperations {
	/**
	 * Private, so the class is only a holder of static constants.
	 */
	private RenderOperations() {
	}

	/**
	 * Calls method_44379 with the element's left, top, right and bottom edges, runs the task, then
	 * calls method_44380, keeping the two context calls paired around the task so callers never
	 * manage them separately.
	 */
	private static void scissor(BentoElement self, RenderInfo render, Runnable task) {
		render.context().method_44379(self.getLeft(), self.getTop(), self.getRight(), self.getBottom());
		task.run();
		render.context().method_44380();
	}

	/**
	 * Draws a scrollbar track and handle against the element's right edge, but only for a
	 * ScrollableElement whose isOverflowing returns true.
	 */
	public static final RenderOperation SCROLL_RENDER = (self, render) -> {
		if (!(self instanceof ScrollableElement scroller) || !scroller.isOverflowing()) {
			return;
		}

		int width = scroller.getScrollerWidth();
		int height = self.method_25364();
		int x = self.getRight() - width;
		int y = self.method_46427();
		// Handle height scales with the visible fraction of the content: with height 100 and
		// content 400, 100*100/400 = 25 is raised to the 32 minimum. The upper bound is height
		// minus 8 but never below 32, so a short element still gets a 32-pixel handle.
		int handleHeight = Math.clamp(height * height / scroller.getContentHeight(), 32, Math.max(32, height - 8));
		// Maps smooth scroll from the range 0 to getMaxScroll onto the track's free space: with
		// height 100, a 32-pixel handle and scroll at half of max, handleY is y + 34.
		int handleY = (int) Math.round(scroller.getSmoothScroll() * (height - handleHeight) / scroller.getMaxScroll() + y);

		RenderSystem.enableBlend();
		render.context().method_52706(Textures.SCROLLER_BACKGROUND, x, y, width, height);
		render.context().method_52706(Textures.SCROLLER, x, handleY, width, handleHeight);
		RenderSystem.disableBlend();
	};

	/**
	 * Draws each child of a Panel in list order between the scissor calls, passing every child the
	 * same context, mouse position and tick delta.
	 */
	public static final RenderOperation CHILD_RENDER = (self, render) -> {
		if (self instanceof Panel panel) {
			scissor(self, render, () -> {
				for (BentoElement child : panel.getChildren()) {
					child.method_25394(render.context(), render.mouseX(), render.mouseY(), render.tickDelta());
				}
			});
		}
	};

	/**
	 * Draws a 2-pixel header strip just above the element, the background over its full size, and
	 * a 2-pixel footer strip from its bottom edge. The INWORLD_ texture set is used when
	 * field_1687 on the client instance is non-null.
	 */
	public static final RenderOperation MENU_BACKGROUND_RENDER = (self, render) -> {
		boolean notInWorld = class_310.method_1551().field_1687 == null;

		class_2960 header = notInWorld ? Textures.HEADER_SEPARATOR : Textures.INWORLD_HEADER_SEPARATOR;
		class_2960 background = notInWorld ? Textures.MENU_LIST_BACKGROUND : Textures.INWORLD_MENU_LIST_BACKGROUND;
		class_2960 footer = notInWorld ? Textures.FOOTER_SEPARATOR : Textures.INWORLD_FOOTER_SEPARATOR;

		int x = self.method_46426();
		int y = self.method_46427();
		int width = self.method_25368();
		RenderSystem.enableBlend();
		render.context().method_25290(header, x, y - 2, 0.0F, 0.0F, width, 2, 32, 2);
		render.context().method_25290(background, x, y, 0.0F, 0.0F, width, self.method_25364(), 32, 32);
		render.context().method_25290(footer, x, self.getBottom(), 0.0F, 0.0F, width, 2, 32, 2);
		RenderSystem.disableBlend();
	};

	// ------------------------
	// TEXTS
	// ------------------------
	public static final RenderOperation TEXT_RENDER = (self, render) -> {
		// Only TextElement instances draw here; any other element type is ignored.
		if (self instanceof TextElement el) {
			DrawUtils.drawText(render.context(), el, el.getText());
		}
	};

	public static final RenderOperation SLIDING_TEXT_RENDER = (self, render) -> {
		if (self instanceof TextElement el) {
			// Same as TEXT_RENDER but through drawSlidingText, run between the scissor calls.
			scissor(self, render, () -> DrawUtils.drawSlidingText(render.context(), el, el.getText()));
		}
	};

	/**
	 * Needs the element to be both a TextElement and a ScrollableElement.
	 */
	public static final RenderOperation SCROLLABLE_TEXT_RENDER = (self, render) -> {
		if (!(self instanceof TextElement el) || !(self instanceof ScrollableElement scroll)) {
			return;
		}

		scissor(self, render, () -> DrawUtils.drawMultilineText(render.context(), el.getText(), el.getTextColor(),
				el.getInnerLeft(), el.getInnerTop() - (int) Math.round(scroll.getSmoothScroll()), el.getInnerWidth(), el.getInnerHeight(),
				el.getVerticalAlignment()));
	};

	/**
	 * Draws the formatted value in place of the element's own text.
	 */
	public static final RenderOperation VALUE_RENDER = (self, render) -> {
		if (self instanceof TextElement el && self instanceof ValueElement<?> valueElement) {
			DrawUtils.drawText(render.context(), el, valueElement.getFormattedValue());
		}
	};

	public static final RenderOperation TEXT_VALUE_RENDER = (self, render) -> {
		if (self instanceof TextElement el && self instanceof ValueElement<?> valueElement) {
			class_2561 text = valueElement.getFormattedValue();
			// When the label differs from the text from class_2561.method_43473, label and value
			// are combined through the options.generic_value key. Otherwise only the value is
			// drawn.
			if (!el.getText().equals(class_2561.method_43473())) {
				text = class_2561.method_43469("options.generic_value", el.getText(), text);
			}
			DrawUtils.drawText(render.context(), el, text);
		}
	};

	/**
	 * Draws the value and the label in the same inner box, passing 1 for the value and 0 for the
	 * label as the argument before verticalAlignment.
	 */
	public static final RenderOperation SPLIT_TEXT_VALUE_RENDER = (self, render) -> {
		if (self instanceof TextElement el && self instanceof ValueElement<?> valueElement) {
			class_2561 text = valueElement.getFormattedValue();
			int x = el.getInnerLeft();
			int y = el.getInnerTop();
			int width = el.getInnerWidth();
			int height = el.getInnerHeight();
			float verticalAlignment = el.getVerticalAlignment();
			Color color = el.getTextColor();
			DrawUtils.drawText(render.context(), text, color, x, y, width, height, 1, verticalAlignment);
			// Before the label is drawn, the width shrinks by the value's measured width plus one
			// space, so the label's box stops short of the value. For example, if the value plus
			// space measures 30 in a 120-wide box, the label gets 90.
			width -= DrawUtils.textRenderer.method_1727(text.getString() + " ");
			DrawUtils.drawText(render.context(), el.getText(), color, x, y, width, height, 0, verticalAlignment);
		}
	};

	/**
	 * Draws nothing unless the element is a TextElement and a ValueElement.
	 */
	public static final RenderOperation CHECKBOX_VALUE_RENDER = (self, render) -> {
		if (!(self instanceof TextElement el) || !(self instanceof ValueElement<?> valueElement)) {
			return;
		}

		// Values other than Boolean, including null, draw nothing.
		if (!(valueElement.getValue() instanceof Boolean value)) {
			return;
		}

		// true and false pick the on and off checkbox keys, and each key gets the formatted value
		// as its argument.
		String key = value ? "text.bento_gui.checkbox.on" : "text.bento_gui.checkbox.off";
		DrawUtils.drawText(render.context(), el, class_2561.method_43469(key, valueElement.getFormattedValue()));
	};


	// ------------------------
	// BUTTONS
	// ------------------------
	public static final RenderOperation BUTTON_RENDER = (self, render) -> {
		// isEnabled and isSelected choose a sprite from the BUTTONS group, which is stretched to
		// the element's full bounds.
		render.context().method_52706(Textures.BUTTONS.method_52729(self.isEnabled(), self.isSelected()), self.method_46426(), self.method_46427(), self.method_25368(), self.method_25364());
	};

	public static final RenderOperation CHECKBOX_RENDER = (self, render) -> {
		if (self instanceof ValueElement<?> valueElement) {
			if (valueElement.getValue() instanceof Boolean value) {
				// The Boolean value and isSelected pick one of the CHECKBOXES sprites. The box is
				// a fixed 20 by 20 at the element's origin, whatever the element's size.
				render.context().method_52706(Textures.CHECKBOXES.method_52729(value, self.isSelected()), self.method_46426(), self.method_46427(), 20, 20);
			}
		}
	};

	public static final RenderOperation SLIDER_BG_RENDER = (self, render) -> {
		if (self instanceof SliderElement slider) {
			// The background counts as focused only when method_25370 is true, the client's
			// method_48186().method_48183() is true and the handle isn't focused, so focus on the
			// handle takes the highlight off the background.
			boolean focused = self.method_25370() && class_310.method_1551().method_48186().method_48183() && !slider.isHandleFocused();
			render.context().method_52706(Textures.SLIDERS.method_52729(self.isEnabled(), focused), self.method_46426(), self.method_46427(), self.method_25368(), self.method_25364());
		}
	};

	public static final RenderOperation SLIDER_HANDLE_RENDER = (self, render) -> {
		if (self instanceof SliderElement slider) {
			boolean focused = self.isHovered() || slider.isHandleFocused();
			// The handle is 8 pixels wide, so its left edge moves over width minus 8: a 200-wide
			// slider at position 0.5 puts it at x + 96.
			int x = self.method_46426() + (int) Math.round(slider.getHandlePosition() * (self.method_25368() - 8));
			render.context().method_52706(Textures.SLIDER_HANDLES.method_52729(true, focused), x, self.method_46427(), 8, self.method_25364());
		}
	};

	public static final RenderOperation SLIDER_SMOOTHED_HANDLE_RENDER = (self, render) -> {
		if (self instanceof SliderElement slider) {
			boolean focused = self.isHovered() || slider.isHandleFocused();
			// Same as SLIDER_HANDLE_RENDER but reads getSmoothHandlePosition, so the drawn handle
			// follows the smoothed position.
			int x = self.method_46426() + (int) Math.round(slider.getSmoothHandlePosition() * (self.method_25368() - 8));
			render.context().method_52706(Textures.SLIDER_HANDLES.method_52729(true, focused), x, self.method_46427(), 8, self.method_25364());
		}
	};

	public static final RenderOperation TEXT_FIELD_BG_RENDER = (self, render) -> {
		render.context().method_52706(Textures.TEXT_FIELDS.method_52729(self.isEnabled(), self.isSelected()), self.method_46426(), self.method_46427(), self.method_25368(), self.method_25364());
	};

	/**
	 * Draws the visible part of a TextField's text or its placeholder, then either the selection
	 * box or the blinking cursor.
	 */
	public static final RenderOperation TEXT_FIELD_TEXT_RENDER = (self, render) -> {
		if (!(self instanceof TextField<?> textField)) {
			return;
		}

		String value = textField.getText();
		int firstCharacterIndex = textField.getFirstCharacterIndex();

		class_327 textRenderer = DrawUtils.textRenderer;
		int width = self.getInnerWidth();
		int height = self.getInnerHeight();
		int x = self.getInnerLeft();
		// Centres the 8-pixel text line in the inner height: an inner height of 20 gives y = inner
		// top + 6.
		int y = self.getInnerTop() + Math.round(0.5F * (height - 8));

		if (!value.isEmpty()) {
			// Drops the characters before firstCharacterIndex, then trims the rest to the inner
			// width with method_27523.
			String trimmed = textRenderer.method_27523(value.substring(firstCharacterIndex), width);
			render.context().method_25303(textRenderer, trimmed, x, y, textField.getTextColor().argb());
		} else {
			// An empty value shows the placeholder in 0xFF808080 across the whole inner box, with
			// 0.0 and 0.5 as the two alignment arguments.
			DrawUtils.drawText(render.context(), textField.getPlaceholder(), Color.ofRgb(0xFF808080), x, self.getInnerTop(), width, height, 0.0F, 0.5F);
		}

		// The selection box and cursor are drawn only while method_25370 is true.
		if (!self.method_25370()) {
			return;
		}

		// Elapsed time since the last focus switch, divided by 300 and taken mod 2: elapsed 0 to
		// 299 shows the cursor, 300 to 599 hides it, and so on.
		boolean renderCursor = (class_156.method_658() - textField.getLastSwitchFocusTime()) / 300L % 2L == 0L;

		if (textField.isSelectionActive()) {
			// The box spans from the visible start, or from the selection start if that is later,
			// to the selection end, capped 4 pixels inside the right edge.
			int textWidth = textRenderer.method_1727(value.substring(firstCharacterIndex, textField.getSelectionMax()));
			int x1 = x;
			int x2 = Math.min(x + textWidth, self.getRight() - 4);

			if (textField.getSelectionMin() > firstCharacterIndex) {
				x1 += textRenderer.method_1727(value.substring(firstCharacterIndex, textField.getSelectionMin()));
			}

			// Fills from 3 above to 11 below the text line in 0xFF0000FF, using the layer from
			// method_51786.
			render.context().method_51739(class_1921.method_51786(), x1, y - 3, x2, y + 11, 0xFF0000FF);
		} else if (renderCursor) {
			// The cursor sits at the width of the visible text up to getCursor. It is one pixel
			// wide and runs from 2 above to 10 below the text line.
			int xOffset = x + textRenderer.method_1727(value.substring(firstCharacterIndex, textField.getCursor()));
			render.context().method_51739(class_1921.method_51785(), xOffset, y - 2, xOffset + 1, y + 10, 0xFFD0D0D0);
		}
	};

	/**
	 * For a Color value, places a 16-pixel slot 2 pixels in from the right edge, centred
	 * vertically. It is filled 1 pixel inset, so the coloured area is 14 by 14.
	 */
	public static final RenderOperation TEXT_FIELD_COLOR_RENDER = (self, render) -> {
		if (self instanceof ValueElement<?> valueElement) {
			if (valueElement.getValue() instanceof Color color) {
				int x = self.getRight() - 16 - 2;
				int y = self.getInnerTop() + Math.round(0.5F * (self.getInnerHeight() - 16));
				render.context().method_25294(x + 1, y + 1, x + 15, y + 15, color.argb());
			}
		}
	};

	/**
	 * Uses the same right-hand 16-pixel slot as the colour swatch, drawing the stack from
	 * method_7854.
	 */
	public static final RenderOperation TEXT_FIELD_ITEM_RENDER = (self, render) -> {
		if (self instanceof ValueElement<?> valueElement) {
			if (valueElement.getValue() instanceof class_1792 item) {
				int x = self.getRight() - 16 - 2;
				int y = self.getInnerTop() + Math.round(0.5F * (self.getInnerHeight() - 16));
				render.context().method_51427(item.method_7854(), x, y);
			}
		}
	};

	public static final RenderOperation TEXT_FIELD_BLOCK_RENDER = (self, render) -> {
		if (self instanceof ValueElement<?> valueElement) {
			if (valueElement.getValue() instanceof class_2248 block) {
				int x = self.getRight() - 16 - 2;
				int y = self.getInnerTop() + Math.round(0.5F * (self.getInnerHeight() - 16));
				// A block goes through method_8389 to an item and then its stack, so it draws like
				// the item case.
				render.context().method_51427(block.method_8389().method_7854(), x, y);
			}
		}
	};

	public static final RenderOperation TEXT_FIELD_ENTITY_RENDER = (self, render) -> {
		if (self instanceof ValueElement<?> valueElement) {
			if (valueElement.getValue() instanceof class_1299<?> entityType) {
				int x = self.getRight() - 16 - 2;
				int y = self.getInnerTop() + Math.round(0.5F * (self.getInnerHeight() - 16));
				// An entity type is drawn in the same 16 by 16 slot, with 8 passed as the size
				// argument.
				DrawUtils.drawEntity(render.context(), entityType, x, y, 16, 16, 8);
			}
		}
	};

	public static final RenderOperation ENTITY_RENDER = (self, render) -> {
		if (self instanceof ModelRenderer<?> modelRenderer) {
			if (modelRenderer.getModel() instanceof class_1299<?> entityType) {
				// Passes the whole inner box and getSize to drawEntity.
				DrawUtils.drawEntity(render.context(), entityType, self.getInnerLeft(), self.getInnerTop(), self.getInnerWidth(), self.getInnerHeight(), modelRenderer.getSize());
			}
		}
	};

	public static final RenderOperation ITEM_RENDER = (self, render) -> {
		if (self instanceof ModelRenderer<?> modelRenderer) {
			if (modelRenderer.getModel() instanceof class_1792 item) {
				int size = modelRenderer.getSize();
				// Centres a size-by-size square in the inner box: an inner width of 40 and a size
				// of 16 give x = inner left + 12.
				int x = self.getInnerLeft() + Math.round(0.5F * (self.getInnerWidth() - size));
				int y = self.getInnerTop() + Math.round(0.5F * (self.getInnerHeight() - size));
				DrawUtils.drawItem(render.context(), item.method_7854(), x, y, 0, size);
			}
		}
	};

	// ------------------------
	// OTHERS
	// ------------------------
	public static final RenderOperation IMAGE_RENDER = (self, render) -> {
		if (self instanceof Image image) {
			int width = image.method_25368();
			int height = image.method_25364();
			// The element's width and height are passed both as the drawn size and as the last two
			// arguments.
			render.context().method_25290(image.getImage(), image.method_46426(), image.method_46427(), 0.0F, 0.0F, width, height, width, height);
		}
	};

	/**
	 * Supplies the UV1 entry of POSITION_TEXTURE_OVERLAY.
	 */
	public static final class_296 TEXEL_OFFSET = class_296.method_60845(
			6, 0,
			class_296.class_297.field_1623,
			class_296.class_298.field_1636,
			2
	);
	/**
	 * Lists Position, UV0 and TEXEL_OFFSET as UV1, in that order, then finishes the builder with
	 * method_60840.
	 */
	public static final class_293 POSITION_TEXTURE_OVERLAY = class_293.method_60833()
			.method_60842("Position", class_296.field_52107)
			.method_60842("UV0", class_296.field_52109)
			.method_60842("UV1", TEXEL_OFFSET)
			.method_60840();

	/**
	 * Draws an Image in two shader passes with the Lanczos program: a first pass writes into
	 * image.framebuffer, and a second draws that framebuffer onto the inner box.
	 */
	public static final RenderOperation LANCZOS_IMAGE_RENDER = (self, render) -> {
		if (self instanceof Image image) {
			class_276 framebuffer = image.framebuffer;
			int width = self.getInnerWidth();
			int height = self.getInnerHeight();
			int textureWidth = image.getTextureWidth();
			int textureHeight = image.getTextureHeight();

			// Positions
			int x1 = self.getInnerLeft();
			int y1 = self.getInnerTop();
			int x2 = x1 + width;
			int y2 = y1 + height;

			class_5944 program = BentoGuiClientMain.getLanczosProgram();
			// Looks up the two offset uniforms by name on each call; each pass sets one of them to
			// one texel and the other to zero.
			class_284 widthOffset = program.method_34582("TexelWidthOffset");
			class_284 heightOffset = program.method_34582("TexelHeightOffset");

			// The pose matrix is read once and used for both quads.
			Matrix4f matrix4f = render.context().method_51448().method_23760().method_23761();
			RenderSystem.setShaderTexture(0, image.getImage());
			RenderSystem.setShader(() -> program);

			// Horizontal pass into the image's framebuffer
			widthOffset.method_1251(1.0F / textureWidth);
			heightOffset.method_1251(0.0F);
			// method_1230 and method_1235(false) run on the image's framebuffer before the first
			// quad is built.
			framebuffer.method_1230(class_310.field_1703);
			framebuffer.method_1235(false);

			class_287 bufferBuilder = RenderSystem.renderThreadTesselator()
					.method_60827(class_293.class_5596.field_27382, class_290.field_1585);

			// The corners go top-left, bottom-left, bottom-right, top-right, each with its UV
			// corner from 0 to 1. The height uses textureHeight while the width uses the inner
			// width.
			bufferBuilder.method_22918(matrix4f, 0.0F, 0.0F, 0.0F).method_22913(0.0F, 0.0F);
			bufferBuilder.method_22918(matrix4f, 0.0F, textureHeight, 0.0F).method_22913(0.0F, 1.0F);
			bufferBuilder.method_22918(matrix4f, width, textureHeight, 0.0F).method_22913(1.0F, 1.0F);
			bufferBuilder.method_22918(matrix4f, width, 0.0F, 0.0F).method_22913(1.0F, 0.0F);

			// method_60800 finishes the builder for class_286.method_43433. method_1240 on the
			// framebuffer then follows, and method_1235(true) on the client's method_1522
			// framebuffer runs before the second pass.
			class_286.method_43433(bufferBuilder.method_60800());
			framebuffer.method_1240();

			class_310.method_1551().method_1522().method_1235(true);

			// Vertical pass. The draw binds shader texture 0 to the program's sampler, so the
			// framebuffer goes there in place of the source image.
			RenderSystem.setShaderTexture(0, framebuffer.method_30277());
			widthOffset.method_1251(0.0F);
			heightOffset.method_1251(1.0F / textureHeight);

			// The first builder was already finished, so a new one is started in the same mode and
			// format.
			bufferBuilder = RenderSystem.renderThreadTesselator()
					.method_60827(class_293.class_5596.field_27382, class_290.field_1585);

			// The second quad covers the inner box from (x1, y1) to (x2, y2), using the full 0 to
			// 1 UV range of the framebuffer texture.
			bufferBuilder.method_22918(matrix4f, x1, y1, 0.0F).method_22913(0.0F, 0.0F);
			bufferBuilder.method_22918(matrix4f, x1, y2, 0.0F).method_22913(0.0F, 1.0F);
			bufferBuilder.method_22918(matrix4f, x2, y2, 0.0F).method_22913(1.0F, 1.0F);
			bufferBuilder.method_22918(matrix4f, x2, y1, 0.0F).method_22913(1.0F, 0.0F);

			class_286.method_43433(bufferBuilder.method_60800());
		}
	};
}
