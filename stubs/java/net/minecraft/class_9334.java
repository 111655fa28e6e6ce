// Stand-in for Minecraft 1.21.1 DataComponentTypes (intermediary class_9334): the components the mod reads or sets.
package net.minecraft;

import java.util.Map;

public final class class_9334 {
    private class_9334() {}

    /** potion contents: present on potions */
    public static final class_9331<Object> field_49651 = new class_9331<>("minecraft:potion_contents");
    /** food: present on edible items */
    public static final class_9331<Object> field_50075 = new class_9331<>("minecraft:food");
    public static final class_9331<class_9302> field_49606 = new class_9331<>("minecraft:written_book_content");
    /** enchantments: entry to level */
    public static final class_9331<Map<class_6880<class_1887>, Integer>> field_49633 = new class_9331<>("minecraft:enchantments");
}
