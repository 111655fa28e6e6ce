// Stand-in for Minecraft 1.21.1 AnimalEntity (intermediary class_1429): age, breeding item and love mode.
package net.minecraft;

public abstract class class_1429 extends class_1309 {
    private boolean baby;
    private int loveTicks;

    protected class_1429(class_1937 world) {
        super(world);
    }

    @Override
    public boolean method_6109() { return baby; }

    /** setBaby */
    public void method_7217(boolean baby) { this.baby = baby; }

    /** isBreedingItem */
    public abstract boolean method_6481(class_1799 stack);

    /** isInLove */
    public boolean method_6479() { return loveTicks > 0; }

    /** interactMob: an adult fed its breeding item falls in love and the item is used up */
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!method_6481(stack) || baby || loveTicks > 0) return class_1269.field_5811;
        stack.method_7934(1);
        loveTicks = 600;
        return class_1269.field_5812;
    }
}
