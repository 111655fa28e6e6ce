// Stand-in for Minecraft 1.21.1 Item (intermediary class_1792) and its Settings (class_1793).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    final Map<class_9331<?>, Object> components;

    public class_1792(class_1793 settings) {
        this.components = settings.components;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** finishUsing: a drink or food is used up, one at a time */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        stack.method_7934(1);
        return stack;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    public static class class_1793 {
        final Map<class_9331<?>, Object> components = new HashMap<>();

        /** component(type, value) */
        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }
}
