package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;

/**
 * Stand-in for Fabric Loader starting a client: reads every fabric.mod.json on the classpath,
 * creates each "client" entrypoint and calls onInitializeClient, then lets the game load its
 * shaders, which fires Fabric API's core shader registration.
 */
public final class FabricHost {
    private static boolean started;

    private FabricHost() { }

    public static synchronized void startClient() throws IOException, ReflectiveOperationException {
        if (started) return;
        started = true;
        for (JsonObject mod : modJsons()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has("client")) continue;
            for (JsonElement entry : entrypoints.getAsJsonArray("client")) {
                System.out.println("[host] " + mod.get("id").getAsString() + " client entrypoint " + entry.getAsString());
                ((ClientModInitializer) Class.forName(entry.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
        }
        class_310 client = class_310.method_1551();
        client.field_1773.method_34538(client.method_1478());
    }

    /** Every fabric.mod.json on the classpath, parsed. */
    static List<JsonObject> modJsons() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream())) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        return mods;
    }
}
