package net.minecraft;

import java.util.Arrays;
import java.util.stream.Collectors;

/** Stand-in for Minecraft's StringVisitable (class_5348): something that reads as a string. */
public interface class_5348 {
    String getString();

    static class_5348 method_29433(class_5348... parts) {
        String joined = Arrays.stream(parts).map(class_5348::getString).collect(Collectors.joining());
        return () -> joined;
    }
}
