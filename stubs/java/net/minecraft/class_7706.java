// Stand-in for Minecraft 1.21.1 ItemGroups (intermediary class_7706): the creative tab the mod adds to.
package net.minecraft;

public final class class_7706 {
    private class_7706() {}

    public static final class_5321<class_1761> field_40197 = class_5321.of("minecraft:item_group", "minecraft:functional");
}
