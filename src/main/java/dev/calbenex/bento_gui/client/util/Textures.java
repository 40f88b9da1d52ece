/*
 * Holds the texture and sprite identifiers that RenderOperations draws with. These are plain
 * class_2960 paths for the menu list background and its separators, in a normal set and an
 * INWORLD_ set, plus class_8666 groups of widget sprite ids from which a sprite is picked by two
 * boolean flags.
 */
package dev.calbenex.bento_gui.client.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_8666;

@Environment(EnvType.CLIENT)
public final class Textures {
	private Textures() {
	}

	/**
	 * Full .png paths, drawn as whole textures by MENU_BACKGROUND_RENDER; the widget entries below
	 * are sprite ids without an extension.
	 */
	public static final class_2960 MENU_LIST_BACKGROUND = class_2960.method_60656("textures/gui/menu_list_background.png");
	public static final class_2960 HEADER_SEPARATOR = class_2960.method_60656("textures/gui/header_separator.png");
	public static final class_2960 FOOTER_SEPARATOR = class_2960.method_60656("textures/gui/footer_separator.png");

	/**
	 * These replace the three above when field_1687 on the client instance is non-null.
	 */
	public static final class_2960 INWORLD_MENU_LIST_BACKGROUND = class_2960.method_60656("textures/gui/inworld_menu_list_background.png");
	public static final class_2960 INWORLD_HEADER_SEPARATOR = class_2960.method_60656("textures/gui/inworld_header_separator.png");
	public static final class_2960 INWORLD_FOOTER_SEPARATOR = class_2960.method_60656("textures/gui/inworld_footer_separator.png");

	/**
	 * Takes three ids where the other groups take two; BUTTON_RENDER picks among them with
	 * isEnabled and isSelected.
	 */
	public static final class_8666 BUTTONS = new class_8666(class_2960.method_60656("widget/button"), class_2960.method_60656("widget/button_disabled"), class_2960.method_60656("widget/button_highlighted"));

	public static final class_8666 SLIDERS = new class_8666(class_2960.method_60656("widget/slider"), class_2960.method_60656("widget/slider_highlighted"));
	public static final class_8666 SLIDER_HANDLES = new class_8666(class_2960.method_60656("widget/slider_handle"), class_2960.method_60656("widget/slider_handle_highlighted"));

	public static final class_8666 TEXT_FIELDS = new class_8666(class_2960.method_60656("widget/text_field"), class_2960.method_60656("widget/text_field_highlighted"));

	/**
	 * Four ids in the order selected, unselected, selected highlighted, highlighted;
	 * CHECKBOX_RENDER picks one from the Boolean value and isSelected.
	 */
	public static final class_8666 CHECKBOXES = new class_8666(
			class_2960.method_60656("widget/checkbox_selected"),
			class_2960.method_60656("widget/checkbox"),
			class_2960.method_60656("widget/checkbox_selected_highlighted"),
			class_2960.method_60656("widget/checkbox_highlighted")
	);

	/**
	 * Single sprites, not groups: SCROLL_RENDER stretches the background over the whole track and
	 * draws the scroller as the handle.
	 */
	public static final class_2960 SCROLLER = class_2960.method_60656("widget/scroller");
	public static final class_2960 SCROLLER_BACKGROUND = class_2960.method_60656("widget/scroller_background");
}
