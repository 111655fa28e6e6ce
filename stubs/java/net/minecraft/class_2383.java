// Stand-in for Minecraft 1.21.1 HorizontalFacingBlock (intermediary class_2383).
package net.minecraft;

import com.mojang.serialization.MapCodec;

public abstract class class_2383 extends class_2248 {
    /**
     * This is its own property here, while the game reuses the shared Properties facing instance.
     */
    public static final class_2753 field_11177 = new class_2753("facing",
            class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);

    protected class_2383(class_4970.class_2251 settings) {
        super(settings);
    }

    /** getCodec */
    protected abstract MapCodec<? extends class_2383> method_53969();
}
