// Stand-in for Minecraft 1.21.1 BiomeKeys (intermediary class_1972).
package net.minecraft;

public final class class_1972 {
    private class_1972() {}

    private static class_5321<class_1959> key(String path) {
        return class_5321.of("minecraft:worldgen/biome", "minecraft:" + path);
    }

    /**
     * Only ten of the game's biome keys are defined here.
     */
    public static final class_5321<class_1959> field_9417 = key("jungle");
    public static final class_5321<class_1959> field_9440 = key("bamboo_jungle");
    public static final class_5321<class_1959> field_35118 = key("sparse_jungle");
    public static final class_5321<class_1959> field_9424 = key("desert");
    public static final class_5321<class_1959> field_9415 = key("badlands");
    public static final class_5321<class_1959> field_9443 = key("eroded_badlands");
    public static final class_5321<class_1959> field_35110 = key("wooded_badlands");
    public static final class_5321<class_1959> field_9451 = key("plains");
    public static final class_5321<class_1959> field_35117 = key("snowy_plains");
    public static final class_5321<class_1959> field_9461 = key("nether_wastes");
}
