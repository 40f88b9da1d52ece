package net.minecraft;

/** Stand-in for Minecraft's BakedModel (class_1087): a block model has depth and side light. */
public record class_1087(boolean block) {
    public boolean method_4712() {
        return block;
    }

    public boolean method_24304() {
        return block;
    }
}
