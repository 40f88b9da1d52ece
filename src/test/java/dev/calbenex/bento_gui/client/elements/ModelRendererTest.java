/*
 * Tests ModelRenderer for an item and for an entity type: each model is drawn in its box, and the
 * model's name appears as a tooltip while hovered. An air item draws nothing at all.
 */
package dev.calbenex.bento_gui.client.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.calbenex.bento_gui.TestHost;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ModelRendererTest {
    private static class_1792 item(String id) {
        // Looks up the id in the class_7923.field_41178 registry and throws if no item has that
        // id.
        return class_7923.field_41178.method_17966(class_2960.method_60656(id)).orElseThrow();
    }

    @Test
    void itemModelIsDrawnCentredWithTheItemsNameAsTooltip() {
        TestHost.reset();
        ModelRenderer<class_1792> view = ModelRenderer.ofItem().model(item("diamond")).position(10, 10).build();

        List<String> lines = TestHost.render(view, 20, 20);

        // The item is drawn centred at 26,26 with size 32, and its name "Diamond" shows as a
        // tooltip because the mouse at 20,20 is over the view.
        assertEquals(List.of("item minecraft:diamond centred at 26.0,26.0 size 32.0", "tooltip \"Diamond\" at 10,10"), lines);
    }

    @Test
    void entityModelIsDrawnInsideItsBoxWithTheEntitysNameAsTooltip() {
        TestHost.reset();
        class_1299<?> pig = class_7923.field_41177.method_17966(class_2960.method_60656("pig")).orElseThrow();
        ModelRenderer<class_1299<?>> view = ModelRenderer.ofEntity().model(pig).build();

        List<String> lines = TestHost.render(view, 1, 1);

        // The entity is clipped to the view's 80x80 box and drawn at its centre, 40,40.
        assertEquals(List.of("scissor push 0,0 to 80,80", "entity minecraft:pig at 40.0,40.0 size 32.0", "scissor pop",
                "tooltip \"Pig\" at 0,0"), lines);
    }

    @Test
    void airDrawsNothing() {
        TestHost.reset();
        ModelRenderer<class_1792> view = ModelRenderer.ofItem().model(item("air")).build();

        // Air yields no lines at all: no model, scissor or tooltip.
        assertTrue(TestHost.render(view, 100, 100).isEmpty());
    }
}
