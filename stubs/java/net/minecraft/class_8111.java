// Stand-in for Minecraft 1.21.1 DamageTypes (intermediary class_8111).
package net.minecraft;

public interface class_8111 {
    class_5321<class_8110> field_42338 = class_5321.of("minecraft:damage_type", "minecraft:lava");
}
