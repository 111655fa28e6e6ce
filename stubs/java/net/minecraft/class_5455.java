// Stand-in for Minecraft 1.21.1 DynamicRegistryManager (intermediary class_5455), its Immutable (class_6890) and
// ImmutableImpl (class_6891): the server's data-driven registries.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public interface class_5455 extends class_7225.class_7874 {
    /** get(RegistryKey) */
    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

    interface class_6890 extends class_5455 {
    }

    final class class_6891 implements class_6890 {
        private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

        /** An unknown registry is created empty. */
        @Override
        @SuppressWarnings("unchecked")
        public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
            return (class_2378<E>) registries.computeIfAbsent(key, k -> new class_2370<E>(k.method_29177().toString()));
        }
    }
}
