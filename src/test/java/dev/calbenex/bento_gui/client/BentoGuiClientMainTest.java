/*
 * Checks that starting the client registers the three Lanczos programs, that each one answers
 * method_34582 for TexelWidthOffset and TexelHeightOffset, and that the horizontal one names
 * itself bento_gui:lanczos_h.
 */
package dev.calbenex.bento_gui.client;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.calbenex.bento_gui.TestHost;

import net.minecraft.class_5944;

import org.junit.jupiter.api.Test;

class BentoGuiClientMainTest {
    @Test
    void startRegistersTheThreeLanczosProgramsFromTheModsShaderFiles() {
        TestHost.reset();
        for (class_5944 program : new class_5944[] {BentoGuiClientMain.getLanczosProgram(),
                BentoGuiClientMain.getLanczosHProgram(), BentoGuiClientMain.getLanczosVProgram()}) {
            assertNotNull(program);
            assertNotNull(program.method_34582("TexelWidthOffset"));
            assertNotNull(program.method_34582("TexelHeightOffset"));
        }
        // Only the horizontal program's name is checked; the other two are only checked for being
        // present with both uniforms.
        assertTrue(BentoGuiClientMain.getLanczosHProgram().toString().startsWith("bento_gui:lanczos_h"));
    }
}
