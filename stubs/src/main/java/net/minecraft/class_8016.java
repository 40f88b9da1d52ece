/*
 * Unlike Minecraft's GuiNavigationPath, this stub has no overload that builds a path from a leaf
 * and a list of parents.
 */
package net.minecraft;

/** Stand-in for Minecraft's GuiNavigationPath (class_8016): from a parent down to the element to focus. */
public interface class_8016 {
    class_364 method_48199();

    void method_49909(boolean focused);

    static class_8016 method_48193(class_364 leaf) {
        return new Leaf(leaf);
    }

    static class_8016 method_48192(class_4069 parent, class_8016 child) {
        return new Node(parent, child);
    }

    record Leaf(class_364 method_48199) implements class_8016 {
        @Override
        public void method_49909(boolean focused) {
            method_48199.method_25365(focused);
        }
    }

    record Node(class_4069 method_48199, class_8016 child) implements class_8016 {
        @Override
        public void method_49909(boolean focused) {
            method_48199.method_25395(focused ? child.method_48199() : null);
            child.method_49909(focused);
        }
    }
}
