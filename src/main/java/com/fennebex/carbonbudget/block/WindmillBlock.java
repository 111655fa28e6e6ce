/*
 * Turns a windmill's height and the world's weather into a redstone power level stored in the
 * block state's POWER property. The random-tick hook calls updatePower, which recomputes the level
 * and writes a new state only when it differs. The two power-query methods return the stored POWER
 * for every direction.
 */
package com.fennebex.carbonbudget.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * 风车方块。
 *
 * <p>风车通过读取所在位置的高度和是否下雨来模拟风力发电。</p>
 * <p>高海拔和雨天会增加发电量，风车的信号输出强度根据 Y 坐标和天气自动调整。</p>
 */
public class WindmillBlock extends class_2383 {

    private static final MapCodec<WindmillBlock> CODEC = method_54094(WindmillBlock::new);

    /** 信号强度，存于方块状态中 */
    public static final class_2758 POWER = class_2758.method_11867("power", 0, 15);

    private static final class_265 SHAPE = class_2248.method_9541(2, 0, 2, 14, 16, 14);

    public WindmillBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default state set here carries POWER 0, so a fresh state reports no power until
        // updatePower runs.
        method_9590(method_9595().method_11664().method_11657(field_11177, class_2350.field_11043).method_11657(POWER, 0));
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // POWER must be listed here next to field_11177, because the constructor and updatePower
        // set it on states built from this list.
        builder.method_11667(field_11177, POWER);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return method_9564().method_11657(field_11177, ctx.method_8042().method_10153());
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos,
                                 class_3726 context) {
        return SHAPE;
    }

    /** 风车向各方向输出红石信号，强度取自 POWER */
    @Override
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos,
                           class_2350 direction) {
        return state.method_11654(POWER);
    }

    @Override
    public int method_9603(class_2680 state, class_1922 world, class_2338 pos,
                           class_2350 direction) {
        return state.method_11654(POWER);
    }

    @Override
    public boolean method_9506(class_2680 state) {
        return true;
    }

    /** 随机刻：按当前高度与天气刷新发电量。 */
    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        updatePower(world, pos, state);
    }

    /**
     * 根据高度与天气更新风车发电量（由随机刻调用）。
     */
    public static void updatePower(class_1937 world, class_2338 pos, class_2680 state) {
        // Power moves on the block's random ticks, so it follows height and weather with some delay.
        if (world.field_9236) return;

        // 高度发电：Y 值越高，风速越大，功率越强
        int y = pos.method_10264();
        int basePower;
        if (y <= 64) {
            basePower = 0;
        } else {
            // Integer division rounds down: y = 100 gives 36 × 15 / 256 = 2, y = 200 gives 7,
            // heights 65 to 81 still give 0, and the cap of 15 is reached at y = 320.
            basePower = Math.min(15, (y - 64) * 15 / 256);  // [65, 320] → [0, 15]
        }

        // 雨天额外发电 +5 (模拟强风)
        boolean raining = world.method_8419();
        // The bonuses stack, with the cap applied after each step: at y = 200 rain lifts 7 to 12,
        // and a thunderstorm would give 17, clamped to 15.
        if (raining) {
            basePower = Math.min(15, basePower + 5);
            // 雷暴进一步增强
            if (world.method_8546()) {
                basePower = Math.min(15, basePower + 5);
            }
        }

        // Rewriting the block only when the level changes avoids a state write on every random
        // tick where nothing moved.
        if (state.method_11654(POWER) != basePower) {
            world.method_8652(pos, state.method_11657(POWER, basePower), 3);
        }
    }
}
