// Stand-in for Minecraft 1.21.1 State (intermediary class_2688): an owner with its property values, read and changed
// here; BlockState is one.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_2688<O, S> {
    final O owner;
    final Map<class_2769<?>, Comparable<?>> values;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    /** The state of the same owner with these values (the stand-in's own copy). */
    abstract S withValues(Map<class_2769<?>, Comparable<?>> values);

    /** contains(Property) */
    public boolean method_28498(class_2769<?> property) {
        return values.containsKey(property);
    }

    /** get(Property) */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property + " on " + owner);
        return (T) values.get(property);
    }

    /** with(Property, value) */
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property) || !property.values.contains(value)) {
            throw new IllegalArgumentException("Cannot set " + property + " to " + value + " on " + owner);
        }
        Map<class_2769<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return withValues(copy);
    }
}
