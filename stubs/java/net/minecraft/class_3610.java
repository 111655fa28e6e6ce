// Stand-in for Minecraft 1.21.1 FluidState (intermediary class_3610): the fluid tag of the block at a position.
package net.minecraft;

public class class_3610 {
    private final class_6862<class_3611> fluid;

    class_3610(class_6862<class_3611> fluid) {
        this.fluid = fluid;
    }

    /** isIn(TagKey) */
    public boolean method_15767(class_6862<class_3611> tag) {
        return tag.equals(fluid);
    }
}
