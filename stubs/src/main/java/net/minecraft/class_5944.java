package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.jetbrains.annotations.Nullable;

/**
 * Stand-in for Minecraft's ShaderProgram (class_5944): built from shaders/core/NAME.json as the
 * game does, with the vertex and fragment programs it names, and its uniforms by name. Nothing is
 * compiled; a missing file fails the load.
 */
public class class_5944 {
    private final String name;
    private final Map<String, class_284> uniforms = new LinkedHashMap<>();

    public class_5944(class_3300 factory, String name, class_293 format) throws IOException {
        this.name = name;
        JsonObject json = parse(factory, shaderId(name, ".json"));
        for (JsonElement element : json.getAsJsonArray("uniforms")) {
            JsonObject uniform = element.getAsJsonObject();
            float[] values = new float[uniform.get("count").getAsInt()];
            var given = uniform.getAsJsonArray("values");
            // Copies at most count values and leaves the rest zero, while the game repeats a
            // single value across count and rejects other mismatches: count 4 with values [1]
            // gives 1,0,0,0 here but 1,1,1,1 there.
            for (int i = 0; i < values.length && i < given.size(); i++) values[i] = given.get(i).getAsFloat();
            String uniformName = uniform.get("name").getAsString();
            uniforms.put(uniformName, new class_284(uniformName, values));
        }
        for (String stage : new String[] {"vertex", "fragment"}) {
            class_2960 program = shaderId(json.get(stage).getAsString(), stage.equals("vertex") ? ".vsh" : ".fsh");
            if (factory.method_14486(program).isEmpty()) throw new IOException("Missing " + stage + " program " + program);
        }
    }

    private static class_2960 shaderId(String name, String extension) {
        class_2960 id = class_2960.method_12829(name);
        return class_2960.method_60655(id.method_12836(), "shaders/core/" + id.method_12832() + extension);
    }

    private static JsonObject parse(class_3300 factory, class_2960 id) throws IOException {
        try (InputStream in = factory.method_14486(id).orElseThrow(() -> new IOException("Missing shader " + id)).method_14482()) {
            return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        }
    }

    @Nullable
    public class_284 method_34582(String name) {
        return uniforms.get(name);
    }

    @Override
    public String toString() {
        return name + uniforms.values().stream().map(class_284::toString).collect(Collectors.joining(", ", "{", "}"));
    }
}
