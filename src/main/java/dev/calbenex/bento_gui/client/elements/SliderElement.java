/*
 * An abstract slider built on the text element. Subclasses store the handle position and define
 * moveHandle, while this class maps mouse x onto the position, adds keyboard control and keeps a
 * smoothed copy of the position. Keyboard control runs through handleFocused: it is set when focus
 * arrives through navigation type field_41778 and toggled by any key that class_8494.method_51255
 * accepts. While it is set, the left and right arrows call moveHandle.
 */
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.util.RenderOperations;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1144;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_8015;
import net.minecraft.class_8494;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public abstract class SliderElement extends TextElement
{
	protected double smoothHandlePosition;
	protected boolean handleFocused = false;
	
	protected SliderElement() {}
	
	public abstract double getHandlePosition();
	
	public abstract void setHandlePosition(double position);
	
	public static abstract class Builder<S extends Builder<S>> extends TextElement.Builder<S>
	{
		Builder()
		{
			this.renderOperations(RenderOperations.SLIDER_BG_RENDER, RenderOperations.SLIDER_SMOOTHED_HANDLE_RENDER, RenderOperations.TEXT_VALUE_RENDER);
		}
	}
	
	public double getSmoothHandlePosition()
	{
		return this.smoothHandlePosition;
	}
	
	protected abstract void moveHandle(int delta);
	
	public boolean isHandleFocused()
	{
		return this.handleFocused;
	}
	
	@Override
	protected void onClick(double mouseX, double mouseY)
	{
		this.setHandlePositionFromMouse(mouseX);
	}
	
	@Override
	protected void onDrag(double mouseX, double mouseY, double deltaX, double deltaY)
	{
		this.setHandlePositionFromMouse(mouseX);
	}
	
	private void setHandlePositionFromMouse(double mouseX)
	{
		// Maps x onto a track inset 4 pixels on each side. For example, width 108 leaves a
		// 100-pixel track, so a mouse 54 pixels right of method_46426() gives (54 - 4) / 100 =
		// 0.5.
		this.setHandlePosition((mouseX - (this.method_46426() + 4)) / (this.width - 8));
	}
	
	@Override
	public void onRelease(double mouseX, double mouseY)
	{
		this.handleFocused = false;
		// The sound goes through the parent's method because this class's own playDownSound does
		// nothing, so the slider sounds on release rather than on press.
		super.playDownSound(class_310.method_1551().method_1483());
	}
	
	@Override
	public void playDownSound(class_1144 soundManager) {}
	
	@Override
	public void method_25365(boolean focused)
	{
		super.method_25365(focused);
		
		if (focused)
		{
			class_8015 guiNavigationType = class_310.method_1551().method_48186();
			if (guiNavigationType == class_8015.field_41778)
			{
				this.handleFocused = true;
			}
		}
		else
		{
			this.handleFocused = false;
		}
	}
	
	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers)
	{
		if (class_8494.method_51255(keyCode))
		{
			this.handleFocused = !this.handleFocused;
			return true;
		}
		
		if (this.handleFocused)
		{
			switch (keyCode)
			{
				case GLFW.GLFW_KEY_LEFT -> this.moveHandle(-1);
				case GLFW.GLFW_KEY_RIGHT -> this.moveHandle(1);
			}
			
			// While handleFocused is set, every key is consumed, not only the arrows.
			return true;
		}
		
		return false;
	}
	
	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float tickDelta)
	{
		double pos = this.getHandlePosition();
		// Within one track pixel, 1 / (width - 8), the smoothed position snaps to the real one so
		// it settles exactly on the target.
		this.smoothHandlePosition = Math.abs(this.smoothHandlePosition - pos) > 1d / (this.width - 8d) ?
				class_3532.method_16436(0.33d, this.smoothHandlePosition, pos) : pos;
		super.method_25394(context, mouseX, mouseY, tickDelta);
	}
}
