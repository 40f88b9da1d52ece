/*
 * Tests Image: loading a texture with its height taken from the aspect ratio, the fallback for an
 * unknown texture id, and the two-pass Lanczos render that draws horizontally into the image's
 * framebuffer and then vertically into the client's.
 */
package dev.calbenex.bento_gui.client.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.calbenex.bento_gui.TestHost;
import dev.calbenex.bento_gui.client.util.RenderOperations;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class ImageTest {
    /**
     * A 32x16 test texture, twice as wide as it is tall.
     */
    private static final class_2960 WIDE = class_2960.method_60655("bento_gui_test", "textures/wide.png");

    @Test
    void imageLoadsItsTextureAndItsHeightFollowsTheAspectRatio() {
        TestHost.reset();
        Image image = Image.builder().image(WIDE).position(5, 7).build();

        // 32x16 texture on the default width of 64
        assertEquals(32, image.method_25364());
        assertFalse(image.isImageMissing());
        // A plain render is a single texture draw at the builder position 5,7, with the full 64x32
        // size.
        assertEquals(List.of("texture bento_gui_test:textures/wide.png at 5,7 size 64x32 uv 0.0,0.0 of 64x32"),
                TestHost.render(image, 0, 0));
    }

    @Test
    void unknownIdFallsBackToTheMissingTexture() {
        TestHost.reset();
        Image image = Image.builder().image(class_2960.method_60655("bento_gui_test", "textures/none.png")).build();

        // An id with no texture is replaced by the mod's missing texture, and isImageMissing
        // reports it.
        assertEquals(class_2960.method_60655("bento_gui", "textures/missing.png"), image.getImage());
        assertTrue(image.isImageMissing());
        // At a height of 64 on the default width of 64, the missing texture gives a square aspect.
        assertEquals(64, image.method_25364());
    }

    @Test
    void lanczosRenderDrawsAHorizontalPassIntoTheFramebufferThenAVerticalPassFromIt() {
        TestHost.reset();
        Image image = Image.builder().image(WIDE).renderOperations(RenderOperations.LANCZOS_IMAGE_RENDER).build();

        List<String> lines = TestHost.render(image, 0, 0);

        // Exactly two draws: one per pass.
        assertEquals(2, lines.size());
        String horizontal = lines.get(0), vertical = lines.get(1);
        assertTrue(horizontal.contains("with bento_gui:lanczos{"), horizontal);
        // The horizontal offset, 0.03125, is 1/32, one over the texture's 32 px width; the
        // vertical pass below uses 0.0625, or 1/16, for its 16 px height.
        assertTrue(horizontal.contains("TexelWidthOffset=0.03125, TexelHeightOffset=0.0}"), horizontal);
        // The first pass draws the source texture into image.framebuffer.
        assertTrue(horizontal.contains("texture bento_gui_test:textures/wide.png into " + image.framebuffer + ":"), horizontal);
        assertTrue(vertical.contains("TexelWidthOffset=0.0, TexelHeightOffset=0.0625}"), vertical);
        // The second pass reads that framebuffer and draws into the client's framebuffer from
        // method_1522.
        assertTrue(vertical.contains("texture " + image.framebuffer + " into " + class_310.method_1551().method_1522() + ":"), vertical);
        // The second quad fills the element's inner box.
        assertTrue(vertical.endsWith("(0.0,0.0 uv 0.0,0.0) (0.0,32.0 uv 0.0,1.0) (64.0,32.0 uv 1.0,1.0) (64.0,0.0 uv 1.0,0.0)"), vertical);
    }
}
