// Stand-in for Minecraft 1.21.1 StatusEffectInstance (intermediary class_1293).
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean visible,
                      boolean showIcon) {
        this.type = type;
        this.duration = duration;
    }

    /** getEffectType */
    public class_6880<class_1291> method_5579() { return type; }

    /** Counts down one tick; true once the effect has run out. */
    boolean tickDown() {
        return --duration <= 0;
    }
}
