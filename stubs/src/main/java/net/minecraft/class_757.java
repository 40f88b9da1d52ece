package net.minecraft;

import java.io.IOException;

import net.fabricmc.fabric.api.client.rendering.v1.CoreShaderRegistrationCallback;

/**
 * Stand-in for Minecraft's GameRenderer (class_757): loading the core shaders, where Fabric API
 * fires its core shader registration and builds each registered program.
 */
public class class_757 {
    public void method_34538(class_3300 factory) throws IOException {
        CoreShaderRegistrationCallback.EVENT.invoker().registerShaders((id, format, callback) ->
                callback.accept(new class_5944(factory, id.toString(), format)));
    }
}
