package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's TextureManager (class_1060): loads each resource texture once. */
public class class_1060 {
    private final class_3300 resourceManager;
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    class_1060(class_3300 resourceManager) {
        this.resourceManager = resourceManager;
    }

    public class_1044 method_4619(class_2960 id) {
        // Load failures throw here; the game logs them and uses the missing texture.
        return textures.computeIfAbsent(id, key -> {
            class_1049 texture = new class_1049(key);
            try {
                texture.method_4625(resourceManager);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return texture;
        });
    }
}
