// Stand-in for Minecraft 1.21.1 EnchantmentHelper (intermediary class_1890).
package net.minecraft;

import java.util.Map;

public final class class_1890 {
    private class_1890() {}

    /** getLevel(enchantment, stack) */
    public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
        Map<class_6880<class_1887>, Integer> levels = stack.method_57824(class_9334.field_49633);
        return levels == null ? 0 : levels.getOrDefault(enchantment, 0);
    }
}
