// Stand-in for Minecraft 1.21.1 BlockEntityType (intermediary class_2591), its Builder (class_2592) and Factory
// (class_5559): the type a block entity is registered and ticked under; its block creates the entity itself.
package net.minecraft;

import com.mojang.datafixers.types.Type;

public class class_2591<T extends class_2586> {
    private class_2591() {
    }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    public static final class class_2592<T extends class_2586> {
        private class_2592() {
        }

        /** create(factory, blocks...) */
        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) {
            return new class_2592<>();
        }

        /** build(type): mods pass null, as they have no datafixer type */
        public class_2591<T> method_11034(Type<?> type) {
            return new class_2591<>();
        }
    }
}
