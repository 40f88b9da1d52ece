package net.minecraft;

/** Stand-in for Minecraft's EntityType (class_1299): makes living entities of its height. */
public class class_1299<T> {
    final float height;

    class_1299(float height) {
        this.height = height;
    }

    /**
     * Always a class_1309 here; the game builds each type's entity.
     */
    @SuppressWarnings("unchecked")
    public T method_5883(class_1937 world) {
        return (T) new class_1309(this);
    }

    public class_2561 method_5897() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return class_2561.method_43471("entity." + id.method_12836() + "." + id.method_12832());
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41177.method_10221(this));
    }
}
