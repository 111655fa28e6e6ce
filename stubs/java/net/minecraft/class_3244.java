// Stand-in for Minecraft 1.21.1 ServerPlayNetworkHandler (intermediary class_3244).
package net.minecraft;

public class class_3244 {
    private final class_3222 player;

    class_3244(class_3222 player) {
        this.player = player;
    }

    /** getPlayer */
    public class_3222 method_32311() {
        return player;
    }
}
