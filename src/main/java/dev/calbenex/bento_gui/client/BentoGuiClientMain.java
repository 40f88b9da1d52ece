/*
 * Client entry point that registers three core shader programs under the bento_gui namespace and
 * keeps each loaded program in a static field. Registration happens inside a
 * CoreShaderRegistrationCallback listener. The three getters therefore return null until the
 * matching consumer has run, and callers must handle that null. The id helper builds each
 * identifier from MOD_ID and a path, such as "lanczos".
 */
package dev.calbenex.bento_gui.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.CoreShaderRegistrationCallback;
import net.minecraft.class_290;
import net.minecraft.class_2960;
import net.minecraft.class_5944;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class BentoGuiClientMain implements ClientModInitializer {
	public static final String MOD_ID = "bento_gui";
    public static final Logger LOGGER = LoggerFactory.getLogger("Bento Box/UI");

	@Nullable
	private static class_5944 lanczosProgram, lanczosHProgram, lanczosVProgram;

	@Override
	public void onInitializeClient() {
		CoreShaderRegistrationCallback.EVENT.register(context -> {
			// Each consumer overwrites its field, so if registration runs again the stored program
			// is replaced.
			context.register(id("lanczos"), class_290.field_1585, p -> {
				lanczosProgram = p;
			});
			context.register(id("lanczos_h"), class_290.field_1585, p -> {
				lanczosHProgram = p;
			});
			context.register(id("lanczos_v"), class_290.field_1585, p -> {
				lanczosVProgram = p;
			});
		});
	}

	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}

	@Nullable public static class_5944 getLanczosProgram() {
		return lanczosProgram;
	}

	@Nullable public static class_5944 getLanczosHProgram() {
		return lanczosHProgram;
	}

	@Nullable public static class_5944 getLanczosVProgram() {
		return lanczosVProgram;
	}
}
