package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft's GlUniform (class_284): a named uniform and the values last set. */
public class class_284 {
    private final String name;
    private final float[] values;

    class_284(String name, float[] values) {
        this.name = name;
        this.values = values;
    }

    public void method_1251(float value) {
        values[0] = value;
    }

    @Override
    public String toString() {
        return name + "=" + (values.length == 1 ? String.valueOf(values[0]) : Arrays.toString(values));
    }
}
