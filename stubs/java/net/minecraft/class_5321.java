// Stand-in for Minecraft 1.21.1 RegistryKey (intermediary class_5321): interned, so keys compare by identity.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_5321<T> {
    private static final Map<String, class_5321<?>> INTERNED = new ConcurrentHashMap<>();

    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    /** The key of value in the registry named registry (the stand-in's own factory). */
    @SuppressWarnings("unchecked")
    public static <T> class_5321<T> of(String registry, String value) {
        class_2960 r = class_2960.method_60654(registry);
        class_2960 v = class_2960.method_60654(value);
        return (class_5321<T>) INTERNED.computeIfAbsent(r + "/" + v, k -> new class_5321<>(r, v));
    }

    /** getValue */
    public class_2960 method_29177() {
        return value;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + value + "]";
    }
}
