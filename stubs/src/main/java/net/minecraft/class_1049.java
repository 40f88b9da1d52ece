package net.minecraft;

import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for Minecraft's ResourceTexture (class_1049): loads its PNG through the resource manager
 * and hands the image to method_22810, as the game's upload does. Nothing reaches a GPU.
 */
public class class_1049 extends class_1044 {
    protected final class_2960 field_5224;

    public class_1049(class_2960 location) {
        this.field_5224 = location;
    }

    public void method_4625(class_3300 manager) throws IOException {
        class_3298 resource = manager.method_14486(field_5224).orElseThrow(() -> new IOException("No texture " + field_5224));
        try (InputStream in = resource.method_14482()) {
            var image = ImageIO.read(in);
            if (image == null) throw new IOException("Not an image: " + field_5224);
            method_22810(new class_1011(image.getWidth(), image.getHeight()), false, false);
        }
    }

    private void method_22810(class_1011 image, boolean blur, boolean clamp) { }
}
