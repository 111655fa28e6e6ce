// Stand-in for Minecraft 1.21.1 StateManager (intermediary class_2689) and its Builder (class_2690).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Only the default state, while the game's manager also lists all states.
 */
public class class_2689<O, S extends class_2688<O, S>> {
    private final S defaultState;

    private class_2689(S defaultState) {
        this.defaultState = defaultState;
    }

    /** getDefaultState */
    public S method_11664() {
        return defaultState;
    }

    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();

        class_2690(O owner) {
            this.owner = owner;
        }

        /** add(Property...) : each starts at its first value */
        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            // A repeated property is kept once here, while the game throws.
            for (class_2769<?> p : properties) values.put(p, p.values.get(0));
            return this;
        }

        class_2689<O, S> build(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
            return new class_2689<>(factory.apply(owner, values));
        }
    }

    static class_2689<class_2248, class_2680> of(class_2248 block) {
        class_2690<class_2248, class_2680> builder = new class_2690<>(block);
        block.method_9515(builder);
        return builder.build(class_2680::new);
    }
}
