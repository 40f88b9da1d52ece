package net.minecraft;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/** Stand-in for Minecraft's ResourceManager (class_3300): the assets/ folders on the classpath. */
public class class_3300 {
    public Optional<class_3298> method_14486(class_2960 id) {
        // Looks the path up on the system class loader alone, with no resource packs, so the first
        // classpath entry that holds it wins.
        URL url = ClassLoader.getSystemClassLoader().getResource("assets/" + id.method_12836() + "/" + id.method_12832());
        return Optional.ofNullable(url).map(class_3298::new);
    }

    /** The namespaces under one assets/ folder, in a jar or a directory. */
    static List<String> namespaces(URL assets) throws IOException {
        if (assets.openConnection() instanceof JarURLConnection jar) {
            return jar.getJarFile().stream().map(entry -> entry.getName().split("/"))
                    .filter(parts -> parts.length > 1 && parts[0].equals("assets")).map(parts -> parts[1]).distinct().toList();
        }
        try (Stream<Path> children = Files.list(Path.of(assets.toURI()))) {
            return children.map(child -> child.getFileName().toString()).toList();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }
}
