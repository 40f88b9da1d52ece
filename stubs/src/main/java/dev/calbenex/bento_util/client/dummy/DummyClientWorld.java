package dev.calbenex.bento_util.client.dummy;

import net.minecraft.class_638;

/** Stand-in for Bento Util's DummyClientWorld: a world to create display entities in. */
public class DummyClientWorld extends class_638 {
    private static final DummyClientWorld INSTANCE = new DummyClientWorld();

    public static DummyClientWorld getInstance() {
        return INSTANCE;
    }
}
