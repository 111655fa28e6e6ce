// Stand-in for Minecraft 1.21.1 AbstractFurnaceBlockEntity (intermediary class_2609): its slots (0 input, 1 fuel,
// 2 output) and the static tick the mod's mixin hooks; smelting itself is the game's and is not rebuilt.
package net.minecraft;

public class class_2609 extends class_2586 {
    private final class_1799[] slots = {class_1799.field_8037, class_1799.field_8037, class_1799.field_8037};

    protected class_2609(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /** getStack */
    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    /** setStack */
    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }

    /** tick(World, BlockPos, BlockState, AbstractFurnaceBlockEntity) */
    public static void method_31651(class_1937 world, class_2338 pos, class_2680 state, class_2609 blockEntity) {
    }
}
