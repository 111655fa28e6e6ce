// Stand-in for Minecraft 1.21.1 Heightmap (intermediary class_2902) and its Type (class_2903).
package net.minecraft;

import java.util.function.Predicate;

public final class class_2902 {
    private class_2902() {}

    public enum class_2903 {
        /** WORLD_SURFACE: the highest block that is not air */
        field_13202(s -> !s.method_26215()),
        /** MOTION_BLOCKING: the highest block that blocks movement or holds a fluid; snow layers and powder snow don't */
        field_13197(s -> !s.method_26215() && !s.method_27852(class_2246.field_10477)
                && !s.method_27852(class_2246.field_27879)),
        /** OCEAN_FLOOR: the highest block that is neither air nor water */
        field_13200(s -> !s.method_26215() && !s.method_27852(class_2246.field_10382));

        final Predicate<class_2680> counts;

        class_2903(Predicate<class_2680> counts) {
            this.counts = counts;
        }
    }
}
