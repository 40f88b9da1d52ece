package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

/** Stand-in for Minecraft's MatrixStack (class_4587), on JOML. */
public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.addLast(new class_4665(new Matrix4f()));
    }

    /**
     * Keeps only the position matrix; the game's entry also holds a normal matrix that scaling
     * updates.
     */
    public record class_4665(Matrix4f method_23761) { }

    public class_4665 method_23760() {
        return stack.getLast();
    }

    public void method_22903() {
        stack.addLast(new class_4665(new Matrix4f(stack.getLast().method_23761())));
    }

    public void method_22909() {
        stack.removeLast();
    }

    public void method_46416(float x, float y, float z) {
        stack.getLast().method_23761().translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {
        stack.getLast().method_23761().scale(x, y, z);
    }
}
