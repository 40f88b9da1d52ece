package net.minecraft;

/** Stand-in for Minecraft's Selectable (class_6379): how an element takes part in narration. */
public interface class_6379 {
    class_6380 method_37018();

    default boolean method_37303() {
        return true;
    }

    void method_37020(class_6382 builder);

    /** Stand-in for the selection type: none, hovered, focused. */
    enum class_6380 { field_33784, field_33785, field_33786 }
}
