/*
 * A panel whose children can be taller than itself, scrolled vertically. It keeps a target offset
 * (scroll) and a displayed offset (smoothScroll). Input handlers move the target, method_25394
 * updates the displayed value each call, and getScreenY subtracts it so anything positioned from
 * this panel shifts up. reflow decides whether content overflows, and that flag gates the extra
 * right padding, drag scrolling and focus tracking.
 */
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.elements.interfaces.ScrollableElement;
import dev.calbenex.bento_gui.client.util.RenderOperations;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_364;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class ScrollPanel extends Panel implements ScrollableElement
{
	protected int scrollerWidth;
	protected int overflowPadding;
	
	/**
	 * Target offset in pixels, kept between 0 and getMaxScroll() by setScroll and reflow; only
	 * smoothScroll is applied to positions.
	 */
	protected double scroll = 0;
	protected double smoothScroll = 0;
	
	/**
	 * Set by a press on the scroller strip and cleared by the next release, so drags in between
	 * scroll the panel instead of reaching children.
	 */
	protected boolean isDragScrolling = false;
	protected boolean isOverflowing = false;
	
	protected ScrollPanel() {}
	
	public static Builder<?, ?> builder()
	{
		return new Builder<>();
	}
	
	public static class Builder<S extends Builder<S, T>, T> extends Panel.Builder<S, T>
	{
		protected int scrollerWidth = 6;
		protected int overflowPadding = 10;
		
		Builder()
		{
			renderOperations(RenderOperations.CHILD_RENDER, RenderOperations.SCROLL_RENDER);
		}
		
		public S scrollerWidth(int scrollerWidth)
		{
			this.scrollerWidth = scrollerWidth;
			return self();
		}
		
		public S overflowPadding(int overflowPadding)
		{
			this.overflowPadding = overflowPadding;
			return self();
		}
		
		protected ScrollPanel prebuild(ScrollPanel panel)
		{
			panel = (ScrollPanel) super.prebuild(panel);
			
			panel.setScrollerWidth(scrollerWidth);
			panel.setOverflowPadding(overflowPadding);
			
			return panel;
		}
		
		@Override
		public ScrollPanel build()
		{
			return prebuild(new ScrollPanel());
		}
	}
	
	@Override
	public int getScrollerWidth()
	{
		return this.scrollerWidth;
	}
	
	public void setScrollerWidth(int scrollerWidth)
	{
		this.scrollerWidth = scrollerWidth;
	}
	
	public int getOverflowPadding()
	{
		return this.overflowPadding;
	}
	
	public void setOverflowPadding(int overflowPadding)
	{
		this.overflowPadding = overflowPadding;
	}
	
	@Override
	public int getContentHeight()
	{
		if (this.children.isEmpty())
		{
			return 0;
		}
		
		// Scans from the last child backwards and uses the first active one, so inactive trailing
		// children add no height; with no active child the result is 0.
		for (int i = this.children.size() - 1; i >= 0; i--)
		{
			BentoElement child = this.children.get(i);
			if (child.isActive())
			{
				return child.getLocalBottom() + this.getBottomPadding();
			}
		}
		
		return 0;
	}
	
	@Override
	public int getRightPadding()
	{
		// While overflowing, at least scrollerWidth plus overflowPadding (6 + 10 = 16 with the
		// builder defaults) is reserved on the right, keeping children clear of the scroller.
		return this.isOverflowing ?
				Math.max(this.scrollerWidth + this.overflowPadding, super.getRightPadding()) :
				super.getRightPadding();
	}
	
	@Override
	public int getScreenY()
	{
		// Rounds the displayed offset; for example, smoothScroll 12.6 moves the content up 13
		// pixels.
		return super.getScreenY() - (int) Math.round(this.smoothScroll);
	}
	
	@Override
	public double getScroll()
	{
		return this.scroll;
	}
	
	@Override
	public void setScroll(double scroll, boolean snap)
	{
		// Without snap only the target moves, and the displayed offset follows on later
		// method_25394 calls.
		this.scroll = Math.clamp(scroll, 0.0, this.getMaxScroll());
		if (snap)
		{
			this.smoothScroll = this.scroll;
		}
	}
	
	@Override
	public double getSmoothScroll()
	{
		return this.smoothScroll;
	}
	
	@Override
	public double getMaxScroll()
	{
		// For example, content 300 tall in a panel 200 tall allows 100 pixels of scroll; content
		// that fits gives 0.
		return Math.max(0, this.getContentHeight() - this.height);
	}
	
	@Override
	public boolean isOverflowing()
	{
		return this.isOverflowing;
	}
	
	@Override
	public void method_25395(@Nullable class_364 focused)
	{
		super.method_25395(focused);
		
		// Keep the keyboard-focused child in view
		if (this.isOverflowing && this.focusedElement instanceof BentoElement el && el.isKeyboardFocused())
		{
			int top = el.getLocalTop() - this.spacing;
			int bottom = el.getLocalBottom() + this.spacing;
			
			if (top <= this.scroll)
			{
				this.setScroll(top);
			}
			else if (bottom >= this.scroll + this.height)
			{
				this.setScroll(bottom - this.height);
			}
		}
	}
	
	@Override
	public boolean method_25402(double mouseX, double mouseY, int button)
	{
		// Only a press in the rightmost scrollerWidth pixels of the panel starts dragging, and
		// only while content overflows; any other press goes to the children.
		if (this.isValidClickButton(button) &&
				this.isOverflowing &&
				mouseX >= this.getRight() - this.scrollerWidth &&
				mouseY >= this.getTop() &&
				mouseX < this.getRight() &&
				mouseY < this.getBottom())
		{
			this.isDragScrolling = true;
			return true;
		}
		else
		{
			return super.method_25402(mouseX, mouseY, button);
		}
	}
	
	@Override
	public boolean method_25406(double mouseX, double mouseY, int button)
	{
		if (this.isDragScrolling)
		{
			this.isDragScrolling = false;
			return true;
		}
		else
		{
			return super.method_25406(mouseX, mouseY, button);
		}
	}
	
	@Override
	public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY)
	{
		if (this.isDragScrolling)
		{
			// The handle length follows the visible fraction of content, at least 32. For example,
			// height 200 and content 400 give a handle of 100; max scroll 200 over 100 free track
			// pixels makes each dragged pixel scroll 2, never less than 1.
			int handleHeight = Math.clamp(this.height * this.height / this.getContentHeight(), 32, Math.max(32, this.height - 8));
			this.scroll(deltaY * Math.max(1, Math.max(1, this.getMaxScroll()) / (this.height - handleHeight)), true);
			return true;
		}
		else
		{
			return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
		}
	}
	
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount)
	{
		// Each wheel unit moves 12.5 pixels. The sign is flipped so a positive amount lowers
		// scroll toward the top, and the event is always consumed.
		this.scroll(-verticalAmount * 12.5d);
		return true;
	}
	
	@Override
	protected void reflow()
	{
		super.reflow();
		
		// Overflow depends on the content height just laid out. When it flips, getRightPadding
		// changes, so layout runs again with or without room for the scroller.
		boolean isOverflowing = this.getMaxScroll() > 0;
		if (this.isOverflowing != isOverflowing)
		{
			this.isOverflowing = isOverflowing;
			super.reflow();
		}
		
		// If content shrank, both offsets jump to the new maximum at once, so no empty space is
		// left below the last child.
		double maxScroll = this.getMaxScroll();
		if (this.scroll > maxScroll)
		{
			this.scroll = maxScroll;
			this.smoothScroll = maxScroll;
		}
	}
	
	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float tickDelta)
	{
		// The displayed offset is updated before the parent draws, so getScreenY already reflects
		// it during this call.
		this.smoothScroll = class_3532.method_16436(0.33d, this.smoothScroll, this.scroll);
		super.method_25394(context, mouseX, mouseY, tickDelta);
	}
}
