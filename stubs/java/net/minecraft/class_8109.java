// Stand-in for Minecraft 1.21.1 DamageSources (intermediary class_8109).
package net.minecraft;

public class class_8109 {
    /** generic */
    public class_1282 method_48830() {
        return new class_1282(class_5321.of("minecraft:damage_type", "minecraft:generic"));
    }

    /** lava */
    public class_1282 method_48817() {
        return new class_1282(class_8111.field_42338);
    }
}
