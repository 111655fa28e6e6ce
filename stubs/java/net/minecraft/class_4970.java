// Stand-in for Minecraft 1.21.1 AbstractBlock (intermediary class_4970) and its Settings (class_2251).
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public abstract class class_4970 {
    final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    /** createCodec */
    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        return new MapCodec<>();
    }

    public static class class_2251 {
        boolean randomTicks;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        /** strength(hardness, resistance) */
        public class_2251 method_9629(float hardness, float resistance) {
            // Hardness and resistance are ignored in this stub, unlike the game, where strength
            // stores both on the settings.
            return this;
        }

        /** requiresTool */
        public class_2251 method_29292() {
            return this;
        }

        /** noCollision */
        public class_2251 method_9634() {
            return this;
        }

        /** ticksRandomly */
        public class_2251 method_9640() {
            randomTicks = true;
            return this;
        }
    }
}
