// Stand-in for Minecraft 1.21.1 Block (intermediary class_2248): states, tags, redstone and ticks.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_2248 extends class_4970 implements class_1935 {
    /** The tags this block is in (the stand-in's own record of the block tags). */
    final Set<class_6862<class_2248>> tags = new HashSet<>();
    class_1792 item;
    private final class_2689<class_2248, class_2680> stateManager;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        stateManager = class_2689.of(this);
        defaultState = stateManager.method_11664();
    }

    /** createCuboidShape */
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new class_265();
    }

    /** appendProperties */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    /** getStateManager */
    public class_2689<class_2248, class_2680> method_9595() {
        return stateManager;
    }

    /** setDefaultState */
    protected final void method_9590(class_2680 state) {
        defaultState = state;
    }

    /** getDefaultState */
    public final class_2680 method_9564() {
        return defaultState;
    }

    /** getPlacementState */
    public class_2680 method_9605(class_1750 ctx) {
        return defaultState;
    }

    /** getOutlineShape */
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return new class_265();
    }

    /** getWeakRedstonePower */
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return 0;
    }

    /** getStrongRedstonePower */
    public int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return 0;
    }

    /** emitsRedstonePower */
    public boolean method_9506(class_2680 state) {
        return false;
    }

    /** randomTick */
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    /** asItem */
    @Override
    public class_1792 method_8389() {
        return item;
    }

    /** Puts this block in the given tags (the stand-in's own set-up). */
    @SafeVarargs
    final class_2248 tagged(class_6862<class_2248>... in) {
        tags.addAll(Set.of(in));
        return this;
    }
}
