package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** Stand-in for Minecraft's Registry (class_2378): entries by id, and ids by entry. */
public class class_2378<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    T register(String path, T entry) {
        class_2960 id = class_2960.method_60656(path);
        byId.put(id, entry);
        ids.put(entry, id);
        return entry;
    }

    /** Empty for an unknown or null id. */
    public Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(byId.get(id));
    }

    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }
}
