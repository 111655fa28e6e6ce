// Stand-in for Minecraft 1.21.1 Registries (intermediary class_7923): the static block, item and block-entity type registries.
package net.minecraft;

public final class class_7923 {
    private class_7923() {}

    public static final class_7922<class_2248> field_41175 = new class_2348<>("minecraft:block");
    public static final class_7922<class_1792> field_41178 = new class_2348<>("minecraft:item");
    public static final class_2378<class_2591<?>> field_41181 = new class_2370<>("minecraft:block_entity_type");
}
