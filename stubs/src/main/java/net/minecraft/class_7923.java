package net.minecraft;

/** Stand-in for Minecraft's Registries (class_7923): a few of the game's items, blocks and entity types. */
public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>();

    static {
        // Only these few ids exist here; any other id is absent, unlike the game's full
        // registries.
        for (String item : new String[] {"air", "diamond", "apple", "stone", "dirt"}) field_41178.register(item, new class_1792());
        for (String block : new String[] {"stone", "dirt"}) field_41175.register(block, new class_2248());
        field_41177.register("pig", new class_1299<>(0.9F));
        field_41177.register("zombie", new class_1299<>(1.95F));
        field_41177.register("creeper", new class_1299<>(1.7F));
    }

    private class_7923() { }
}
