// Stand-in for Minecraft 1.21.1 DataComponentTypes (intermediary class_9334): the components the mod reads or sets.
package net.minecraft;

import java.util.Map;

public final class class_9334 {
    private class_9334() {}

    /** register: a key known by its id */
    private static <T> class_9331<T> register(String id) {
        return new class_9331<>() {
            @Override
            public String toString() {
                return id;
            }
        };
    }

    /** potion contents: present on potions */
    public static final class_9331<Object> field_49651 = register("minecraft:potion_contents");
    /** food: present on edible items */
    public static final class_9331<Object> field_50075 = register("minecraft:food");
    public static final class_9331<class_9302> field_49606 = register("minecraft:written_book_content");
    /** enchantments: entry to level */
    public static final class_9331<Map<class_6880<class_1887>, Integer>> field_49633 = register("minecraft:enchantments");
}
