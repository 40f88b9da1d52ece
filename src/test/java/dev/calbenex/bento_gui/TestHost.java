package dev.calbenex.bento_gui;

import dev.calbenex.bento_gui.client.elements.BentoElement;
import dev.calbenex.bento_gui.client.elements.Panel;

import java.util.List;

import net.minecraft.class_156;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_8015;

import stubs.FabricHost;
import stubs.HostLog;

/**
 * Test side of the host: starts the client once as Fabric would, resets the host state that tests
 * set, and renders and clicks the way a screen does.
 */
public final class TestHost {
    private TestHost() { }

    /** Starts the client (once) and resets modifiers, navigation, world, clock and the printed lines. */
    public static void reset() {
        try {
            FabricHost.startClient();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        class_437.shiftDown = class_437.controlDown = class_437.altDown = false;
        class_310.method_1551().navigationType = class_8015.field_41778;
        class_310.method_1551().field_1687 = null;
        class_156.clockOffset = 0;
        HostLog.clear();
    }

    /** Renders one frame with the mouse at (mouseX, mouseY) and returns the lines it printed. */
    public static List<String> render(BentoElement element, int mouseX, int mouseY) {
        HostLog.clear();
        element.method_25394(new class_332(), mouseX, mouseY, 1.0F);
        return HostLog.lines();
    }

    /** A 300x300 panel at the origin holding the children, laid out. */
    public static Panel screen(BentoElement... children) {
        Panel screen = Panel.builder().dimensions(300, 300).build();
        for (BentoElement child : children) screen.addChild(child);
        screen.reflowNow();
        return screen;
    }

    /** Press and release of button 0 through the screen, at a fraction of the element's width and its middle. */
    public static void click(Panel screen, BentoElement element, double across) {
        double x = element.getLeft() + across * element.method_25368();
        double y = element.getTop() + element.method_25364() / 2.0;
        screen.method_25402(x, y, 0);
        screen.method_25406(x, y, 0);
    }
}
