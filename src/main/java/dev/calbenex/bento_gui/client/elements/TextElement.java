/*
 * An abstract element holding a text value and two colours, one for the enabled state and one for
 * the disabled state; getTextColor picks between them by the enabled flag. Its builder supplies
 * defaults, centres the element on both axes and registers the text render operation. prebuild
 * then copies the builder's values into the element after the parent builder's setup.
 */
package dev.calbenex.bento_gui.client.elements;

import dev.calbenex.bento_gui.client.util.RenderOperations;
import dev.calbenex.bento_util.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public abstract class TextElement extends BentoElement
{
	protected class_2561 text;
	protected Color enabledColor;
	protected Color disabledColor;
	
	protected TextElement() {}
	
	public static abstract class Builder<S extends Builder<S>> extends BentoElement.Builder<S>
	{
		protected class_2561 text = class_2561.method_43473();
		protected Color enabledColor = Color.WHITE;
		protected Color disabledColor = Color.ofRgb(0xFF808080);
		
		Builder()
		{
			this.horizontalAlignment(0.5f);
			this.verticalAlignment(0.5f);
			
			this.renderOperations(RenderOperations.TEXT_RENDER);
		}
		
		public S text(class_2561 text)
		{
			this.text = text;
			return self();
		}
		
		public S enabledColor(Color color)
		{
			this.enabledColor = color;
			return self();
		}
		
		public S disabledColor(Color color)
		{
			this.disabledColor = color;
			return self();
		}
		
		protected TextElement prebuild(TextElement textElement)
		{
			// The parent's setup runs first. The cast holds because subclasses pass their own
			// TextElement instance in.
			textElement = (TextElement) super.prebuild(textElement);
			
			textElement.setText(text);
			textElement.setEnabledColor(enabledColor);
			textElement.setDisabledColor(disabledColor);
			
			return textElement;
		}
	}
	
	public class_2561 getText()
	{
		return this.text;
	}
	
	public void setText(class_2561 text)
	{
		this.text = text;
	}
	
	public Color getEnabledColor()
	{
		return this.enabledColor;
	}
	
	public void setEnabledColor(Color color)
	{
		this.enabledColor = color;
	}
	
	public Color getDisabledColor()
	{
		return this.disabledColor;
	}
	
	public void setDisabledColor(Color color)
	{
		this.disabledColor = color;
	}
	
	public Color getTextColor()
	{
		// The enabled flag is read at call time, so toggling it changes the colour without calling
		// either setter.
		return this.enabled ? this.enabledColor : this.disabledColor;
	}
}
