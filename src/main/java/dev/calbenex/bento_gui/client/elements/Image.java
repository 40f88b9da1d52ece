/*
 * An element that shows a texture by identifier and derives its height from the texture's aspect
 * ratio. setImage checks the identifier with method_14486 and falls back to a bundled missing
 * texture when that lookup is empty. It reads the real texture size when the loaded texture is a
 * ResourceTextureDuck, then queues a render-thread call that replaces the framebuffer. Clicks are
 * refused, and navigation reaches it only when it has a tooltip.
 */
package dev.calbenex.bento_gui.client.elements;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.calbenex.bento_gui.access.ResourceTextureDuck;
import dev.calbenex.bento_gui.client.BentoGuiClientMain;
import dev.calbenex.bento_gui.client.util.RenderOperations;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1044;
import net.minecraft.class_276;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_6367;
import net.minecraft.class_8016;
import net.minecraft.class_8023;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class Image extends BentoElement {

    protected class_2960 image;
    /**
     * The 16 defaults drive the aspect ratio until a ResourceTextureDuck reports real sizes.
     */
    protected int textureWidth = 16;
    protected int textureHeight = 16;

    protected boolean missing = true;

    /**
     * Created and replaced only inside the render call queued by setImage, so it stays null until
     * that call has run.
     */
    public class_276 framebuffer;

    private static final class_2960 MISSING_TEXTURE = BentoGuiClientMain.id("textures/missing.png");

    protected Image() {}

    public static Builder<?> builder() {
        return new Builder<>();
    }

    public static class Builder<S extends Builder<S>> extends BentoElement.Builder<S> {

        protected class_2960 image = MISSING_TEXTURE;

        Builder() {
            super();
            dimensions(64, 64);
            renderOperations(RenderOperations.IMAGE_RENDER);
        }

        public S image(class_2960 image) {
            this.image = image;
            return self();
        }

        protected Image prebuild(Image image) {
            image = (Image) super.prebuild(image);
            image.setImage(this.image);
            return image;
        }

        @Override
        public Image build() {
            return prebuild(new Image());
        }

    }

    public class_2960 getImage() {
        return image;
    }

    public void setImage(class_2960 image) {
        // Setting the same identifier again skips everything, including the framebuffer rebuild; a
        // null argument throws here.
        if (image.equals(this.image)) {
            return;
        }
        if (class_310.method_1551().method_1478().method_14486(image).isEmpty()) {
            setImage(MISSING_TEXTURE);
            return;
        }
        this.image = image;
        // A reference comparison, which matches because the fallback passes the MISSING_TEXTURE
        // constant itself.
        missing = image == MISSING_TEXTURE;

        class_1044 abstractTexture = class_310.method_1551().method_1531().method_4619(image);
        abstractTexture.method_4527(true, false);
        if (abstractTexture instanceof ResourceTextureDuck resourceTexture) {
            textureWidth = resourceTexture.getWidth();
            textureHeight = resourceTexture.getHeight();
            // Re-applies the current width so setWidth recomputes the height from the new texture
            // size.
            setWidth(width);

            // Deferred with RenderSystem.recordRenderCall; the framebuffer is sized from width and
            // textureHeight as they are when the call runs.
            RenderSystem.recordRenderCall(() -> {
                // The previous texture's framebuffer is released first.
                if (framebuffer != null) framebuffer.method_1238();
                framebuffer = new class_6367(width, textureHeight, true, class_310.field_1703);
                framebuffer.method_1236(0.0F, 0.0F, 0.0F, 0.0F);
            });
        }
    }

    public boolean isImageMissing() {
        return missing;
    }

    public int getTextureWidth() {
        return textureWidth;
    }

    public int getTextureHeight() {
        return textureHeight;
    }

    @Override
    public void setWidth(int width) {
        super.setWidth(width);
        // Integer division with the divisor held at 1 or more: width 64 with a 32x16 texture gives
        // 64*16/32 = 32.
        setHeight(width * textureHeight / Math.max(1, textureWidth));
    }

    @Override
    protected boolean isValidClickButton(int button) {
        return false;
    }

    @Override
    public @Nullable class_8016 method_48205(class_8023 navigation) {
        return getTooltip() != null ? super.method_48205(navigation) : null;
    }

}
