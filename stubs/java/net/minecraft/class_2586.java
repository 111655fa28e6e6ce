// Stand-in for Minecraft 1.21.1 BlockEntity (intermediary class_2586).
package net.minecraft;

public class class_2586 {
    private final class_2591<?> type;
    class_2680 cachedState;

    /**
     * Ignores pos, which the game's BlockEntity keeps.
     */
    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.cachedState = state;
    }

    /** getType */
    public class_2591<?> method_11017() {
        return type;
    }
}
