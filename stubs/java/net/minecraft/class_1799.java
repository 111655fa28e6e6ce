// Stand-in for Minecraft 1.21.1 ItemStack (intermediary class_1799): item, count and data components.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
        if (this.item != null) components.putAll(this.item.components);
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    /** decrement */
    public void method_7934(int amount) {
        count -= amount;
    }

    /** contains(ComponentType) */
    public boolean method_57826(class_9331<?> type) {
        return components.containsKey(type);
    }

    /** get(ComponentType) */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) {
        return (T) components.get(type);
    }

    /** set(ComponentType, value): the previous value */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) components.put(type, value);
    }

    /** addEnchantment */
    public void method_7978(class_6880<class_1887> enchantment, int level) {
        Map<class_6880<class_1887>, Integer> levels = new LinkedHashMap<>();
        Map<class_6880<class_1887>, Integer> old = method_57824(class_9334.field_49633);
        if (old != null) levels.putAll(old);
        // The new level replaces any earlier one, even a higher one, and is not capped at 255,
        // unlike the game, which keeps the higher level.
        levels.put(enchantment, level);
        // A plain map, not the game's enchantments component.
        components.put(class_9334.field_49633, levels);
    }

    /** finishUsing(World, LivingEntity) */
    public class_1799 method_7910(class_1937 world, class_1309 user) {
        return item.method_7861(this, world, user);
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
