// Stand-in for Minecraft 1.21.1 RegistryEntry (intermediary class_6880) and its Reference (class_6883).
package net.minecraft;

/**
 * Declares just two of the many methods the game's RegistryEntry has.
 */
public interface class_6880<T> {
    /** value */
    T comp_349();

    /** matchesKey */
    boolean method_40225(class_5321<T> key);

    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        @Override
        public boolean method_40225(class_5321<T> other) {
            return key == other;
        }

        public class_5321<T> key() {
            return key;
        }
    }
}
