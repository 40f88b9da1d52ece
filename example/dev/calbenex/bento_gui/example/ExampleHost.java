/*
 * Starts the client through the host stub, prints the three Lanczos programs that the start
 * registered, then builds a menu panel holding a label, a button, a colour-coded toggle, an
 * integer slider and a string field. It then drives the panel the way a player would: one frame, a
 * click on each control, typed text, a wheel step over the field, a second frame with the mouse
 * over the field, and a print of the final values. Every input goes to the panel rather than to a
 * child, so the panel's own hit testing and focus decide which child gets it.
 */
package dev.calbenex.bento_gui.example;

import dev.calbenex.bento_gui.client.BentoGuiClientMain;
import dev.calbenex.bento_gui.client.elements.BentoElement;
import dev.calbenex.bento_gui.client.elements.Button;
import dev.calbenex.bento_gui.client.elements.Label;
import dev.calbenex.bento_gui.client.elements.NumberSlider;
import dev.calbenex.bento_gui.client.elements.Panel;
import dev.calbenex.bento_gui.client.elements.TextField;
import dev.calbenex.bento_gui.client.elements.ToggleButton;

import net.minecraft.class_2561;
import net.minecraft.class_332;

import stubs.FabricHost;

/**
 * Example start: does the host's part (Fabric reads fabric.mod.json, calls the client entrypoint,
 * and the game loads its shaders), then drives a small screen as a consumer mod would. Run with the
 * stubs jar as java agent, so the mod's mixins are applied.
 */
public class ExampleHost {
    public static void main(String[] args) throws Exception {
        // Runs before anything else, so the program getters printed next return what the start
        // registered.
        FabricHost.startClient();
        System.out.println("[example] lanczos programs: " + BentoGuiClientMain.getLanczosProgram()
                + " " + BentoGuiClientMain.getLanczosHProgram() + " " + BentoGuiClientMain.getLanczosVProgram());

        Label label = Label.builder().text(class_2561.method_43470("Example settings")).build();
        Button button = Button.builder().text(class_2561.method_43470("Press me"))
                .onPress(b -> System.out.println("[example] button pressed")).build();
        ToggleButton toggle = ToggleButton.builder().text(class_2561.method_43470("Music")).colorCoded().build();
        // Starts at 40 within 0 to 100; the click below lands at three quarters of the slider's
        // width.
        NumberSlider<Integer> slider = NumberSlider.ofInteger().text(class_2561.method_43470("Volume"))
                .range(0, 100).value(40).build();
        TextField<String> field = TextField.ofString().placeholder(class_2561.method_43470("Name...")).build();

        // Placed at 10,10 with a size of 170x150 and 10 px of padding; the children's positions
        // are set by the panel's layout, not here.
        Panel screen = Panel.ofMenu().position(10, 10).dimensions(170, 150).padding(10).build();
        for (BentoElement element : new BentoElement[] {label, button, toggle, slider, field}) {
            screen.addChild(element);
        }

        class_332 context = new class_332();
        System.out.println("[example] frame 1");
        // Drawn before any click, because click() reads each child's left, top and size, and no
        // explicit layout call is made before this frame.
        screen.method_25394(context, 0, 0, 1.0F);

        // Each click presses and releases at the given fraction of the element's width, at its
        // vertical middle.
        click(screen, button, 0.5);
        click(screen, toggle, 0.5);
        click(screen, slider, 0.75);
        click(screen, field, 0.5);
        "Steve".chars().forEach(c -> screen.method_25400((char) c, 0));
        // The wheel event lands one pixel inside the field's top-left corner with a vertical
        // amount of -1, and the printed result shows whether the panel handled it.
        System.out.println("[example] wheel handled: "
                + screen.method_25401(field.getLeft() + 1, field.getTop() + 1, 0, -1));

        System.out.println("[example] frame 2");
        // The mouse now rests over the field, so this frame draws with the field hovered.
        screen.method_25394(context, field.getLeft() + 1, field.getTop() + 1, 1.0F);

        // The printout shows the state left by the clicks, typing and wheel step, including which
        // child the panel holds as focused.
        System.out.println("[example] toggle: " + toggle.getValue() + ", slider: " + slider.getValue()
                + ", text field: " + field.getValue() + ", focused: " + screen.method_25399());
    }

    /** A press and release at a fraction of the element's width, through the screen's dispatch. */
    private static void click(Panel screen, BentoElement element, double across) {
        // For example, with across 0.5 and a 150 px wide element at left 20, x is 20 + 75 = 95.
        double x = element.getLeft() + across * element.method_25368();
        double y = element.getTop() + element.method_25364() / 2.0;
        System.out.println("[example] click " + element + " at " + x + "," + y);
        // Press then release at the same point with button 0; both go through the screen, so a
        // click also moves the panel's focus.
        screen.method_25402(x, y, 0);
        screen.method_25406(x, y, 0);
    }
}
