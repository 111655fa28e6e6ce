// Stand-in for Minecraft 1.21.1 DamageTypes (intermediary class_8111).
package net.minecraft;

public final class class_8111 {
    private class_8111() {}

    public static final class_5321<class_8110> field_42338 = class_5321.of("minecraft:damage_type", "minecraft:lava");
}
