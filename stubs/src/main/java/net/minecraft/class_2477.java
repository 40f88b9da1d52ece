package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's Language (class_2477): the en_us.json of every assets namespace on the
 * classpath, the game's own and each mod's.
 */
public class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> translations = new HashMap<>();

    /**
     * Loads every namespace's en_us.json; the game's default instance holds only its own English
     * strings.
     */
    private class_2477() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("assets"))) {
                for (String namespace : class_3300.namespaces(url)) {
                    URL lang = ClassLoader.getSystemClassLoader().getResource("assets/" + namespace + "/lang/en_us.json");
                    if (lang == null) continue;
                    try (InputStream in = lang.openStream()) {
                        JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().entrySet()
                                .forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized class_2477 method_10517() {
        if (instance == null) instance = new class_2477();
        return instance;
    }

    /** The translation, or the key itself when there is none. */
    public String method_48307(String key) {
        return translations.getOrDefault(key, key);
    }

    /**
     * Keeps only the plain string, dropping the styles the game's reorder keeps.
     */
    public class_5481 method_30934(class_5348 text) {
        return new class_5481(text.getString());
    }
}
