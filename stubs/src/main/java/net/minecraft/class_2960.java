package net.minecraft;

import org.jetbrains.annotations.Nullable;

/** Stand-in for Minecraft's Identifier (class_2960): a namespace and a path, checked as the game checks them. */
public final class class_2960 {
    private final String namespace, path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static class_2960 method_60655(String namespace, String path) {
        class_2960 id = method_43902(namespace, path);
        // Throws IllegalArgumentException here; the game throws its InvalidIdentifierException.
        if (id == null) throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
        return id;
    }

    public static class_2960 method_60656(String path) {
        return method_60655("minecraft", path);
    }

    /** Null for a bad id, as the game's tryParse. */
    @Nullable
    public static class_2960 method_12829(String id) {
        // An empty namespace or path gives null here; the game reads ":x" as minecraft:x and
        // accepts empty paths.
        int colon = id.indexOf(':');
        return colon < 0 ? method_43902("minecraft", id) : method_43902(id.substring(0, colon), id.substring(colon + 1));
    }

    @Nullable
    public static class_2960 method_43902(String namespace, String path) {
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new class_2960(namespace, path) : null;
    }

    public String method_12836() {
        return namespace;
    }

    public String method_12832() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
