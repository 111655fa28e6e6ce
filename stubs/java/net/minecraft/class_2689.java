// Stand-in for Minecraft 1.21.1 StateManager (intermediary class_2689) and its Builder (class_2690).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2689<O, S> {
    private final class_2680 defaultState;

    private class_2689(class_2680 defaultState) {
        this.defaultState = defaultState;
    }

    /** getDefaultState */
    public class_2680 method_11664() {
        return defaultState;
    }

    public static class class_2690<O, S> {
        private final class_2248 owner;
        private final Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();

        class_2690(class_2248 owner) {
            this.owner = owner;
        }

        /** add(Property...) : each starts at its first value */
        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            for (class_2769<?> p : properties) values.put(p, p.values.get(0));
            return this;
        }

        class_2689<O, S> build() {
            return new class_2689<>(new class_2680(owner, values));
        }
    }

    static class_2689<class_2248, class_2680> of(class_2248 block) {
        class_2690<class_2248, class_2680> builder = new class_2690<>(block);
        block.method_9515(builder);
        return builder.build();
    }
}
