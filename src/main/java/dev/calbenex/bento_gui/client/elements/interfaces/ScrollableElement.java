package dev.calbenex.bento_gui.client.elements.interfaces;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * An element whose content can be taller than itself and scrolls vertically. scroll is the target
 * offset and smoothScroll the eased one that is drawn; SCROLL_RENDER draws the scroller from these.
 */
@Environment(EnvType.CLIENT)
public interface ScrollableElement {
	int getScrollerWidth();

	int getContentHeight();

	double getScroll();

	/**
	 * With snap, the eased offset jumps to the new target at once.
	 */
	void setScroll(double scroll, boolean snap);

	double getSmoothScroll();

	double getMaxScroll();

	boolean isOverflowing();

	default void setScroll(double scroll) {
		setScroll(scroll, false);
	}

	/**
	 * Moves the target by amount; a positive amount scrolls down.
	 */
	default void scroll(double amount) {
		scroll(amount, false);
	}

	default void scroll(double amount, boolean snap) {
		setScroll(getScroll() + amount, snap);
	}
}
