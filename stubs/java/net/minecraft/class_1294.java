// Stand-in for Minecraft 1.21.1 StatusEffects (intermediary class_1294): the effects the mod gives.
package net.minecraft;

/**
 * Only four of the game's effects, each an empty StatusEffect.
 */
public final class class_1294 {
    private class_1294() {}

    private static class_6880<class_1291> effect(String path) {
        return new class_6880.class_6883<>(class_5321.of("minecraft:mob_effect", "minecraft:" + path), new class_1291());
    }

    public static final class_6880<class_1291> field_5924 = effect("regeneration");
    public static final class_6880<class_1291> field_5909 = effect("slowness");
    public static final class_6880<class_1291> field_5901 = effect("mining_fatigue");
    public static final class_6880<class_1291> field_5911 = effect("weakness");
}
