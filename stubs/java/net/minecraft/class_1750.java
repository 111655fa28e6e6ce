// Stand-in for Minecraft 1.21.1 ItemPlacementContext (intermediary class_1750): the placer's facing.
package net.minecraft;

public class class_1750 {
    private final class_2350 facing;

    public class_1750(class_2350 facing) {
        this.facing = facing;
    }

    /** getHorizontalPlayerFacing */
    public class_2350 method_8042() {
        return facing;
    }
}
