// Stand-in for Minecraft 1.21.1 Registry (intermediary class_2378): ids to entries and back.
package net.minecraft;

import java.util.Optional;

public interface class_2378<T> {
    /** get(Identifier); null when absent */
    T method_10223(class_2960 id);

    /** getId */
    class_2960 method_10221(T entry);

    /** getEntry(T) */
    class_6880<T> method_47983(T entry);

    /** getEntry(Identifier) */
    Optional<class_6880.class_6883<T>> method_55841(class_2960 id);

    /** add (the stand-in registry's own write) */
    <V extends T> V add(class_2960 id, V entry);

    /** register */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return registry.add(id, entry);
    }
}
