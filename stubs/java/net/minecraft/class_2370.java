// Stand-in for Minecraft 1.21.1 SimpleRegistry (intermediary class_2370): the registry the host fills.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * This registry never freezes, so add works at any time, unlike the game's registry, which throws
 * once it is frozen.
 */
public class class_2370<T> implements class_2378<T> {
    private final String name;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_2370(String name) {
        this.name = name;
    }

    @Override
    public <V extends T> V add(class_2960 id, V entry) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate " + name + " id " + id);
        byId.put(id, new class_6880.class_6883<>(class_5321.of(name, id.toString()), entry));
        ids.put(entry, id);
        return entry;
    }

    @Override
    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> ref = byId.get(id);
        return ref == null ? null : ref.comp_349();
    }

    @Override
    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }

    @Override
    public class_6880<T> method_47983(T entry) {
        class_2960 id = ids.get(entry);
        return id == null ? null : byId.get(id);
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_55841(class_2960 id) {
        return Optional.ofNullable(byId.get(id));
    }
}
