package net.minecraft;

/** Stand-in for Minecraft's CrashCallable (class_7579). */
@FunctionalInterface
public interface class_7579<V> {
    V call() throws Exception;
}
