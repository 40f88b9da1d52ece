package dev.calbenex.bento_gui.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The axis a Panel lays its children out along.
 */
@Environment(EnvType.CLIENT)
public enum FlowAxis {
    VERTICAL,
    HORIZONTAL;

    /**
     * The cross axis: VERTICAL gives HORIZONTAL and back.
     */
    public FlowAxis flip() {
        return this == VERTICAL ? HORIZONTAL : VERTICAL;
    }
}
