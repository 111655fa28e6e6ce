/*
 * Melts surface snow and ice near the players of the world it is given, and spreads the work over
 * repeated calls. Each call gathers a 9x9 chunk square around each player, processes up to
 * iceMeltChunksPerCycle of those chunks starting at a static cursor, and then advances the cursor.
 * Inside a chunk, meltChunk samples every second column in each direction and rolls the chance
 * once per sampled column before changing that column's top block. The intense variant scales the
 * chance up.
 */
package com.fennebex.carbonbudget.feedback;

import com.fennebex.carbonbudget.config.CarbonBudgetConfig;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * 冰雪融化：每 cycle 只处理玩家附近的一部分已加载 chunk，按可配置概率
 * 让地表雪层减一层、雪块 / 细雪变为空气、冰变为水。
 */
public final class IceMeltController {
    private IceMeltController() {}

    private static int cursor = 0;

    /**
     * Delegates with intense set to false, so only the base chance applies.
     */
    public static void apply(class_3218 world) { apply(world, false); }

    public static void apply(class_3218 world, boolean intense) {
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        if (!cfg.iceMeltEnabled) return;

        Set<class_1923> candidates = new LinkedHashSet<>();
        for (class_3222 player : world.method_18456()) {
            class_1923 base = player.method_31476();
            for (int dx = -4; dx <= 4; dx++) {
                for (int dz = -4; dz <= 4; dz++) {
                    candidates.add(new class_1923(base.field_9181 + dx, base.field_9180 + dz));
                }
            }
        }
        // With no players there are no candidates, and returning here also keeps the cursor update
        // from taking a modulo by zero.
        if (candidates.isEmpty()) return;
        class_1923[] arr = candidates.toArray(new class_1923[0]);
        int toProcess = Math.min(cfg.iceMeltChunksPerCycle, arr.length);

        // The multiplier applies only when intense is set, and the product is capped at 1. For
        // example, a chance of 0.3 with a multiplier of 5 gives 1.0, so every sampled column
        // melts.
        float chance = (float)
                Math.min(1.0, cfg.iceMeltChance * (intense ? cfg.iceMeltHighSpeedMul : 1.0));
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int i = 0; i < toProcess; i++) {
            class_1923 cp = arr[(cursor + i) % arr.length];
            class_2818 chunk = world.method_14178().method_21730(cp.field_9181, cp.field_9180);
            // Chunks for which method_21730 gives null are skipped, but they still count toward
            // toProcess, so the cursor moves past them.
            if (chunk == null) continue;
            meltChunk(world, cp, pos, chance);
        }
        cursor = (cursor + toProcess) % arr.length;
    }

    private static void meltChunk(class_3218 world, class_1923 cp,
                                  class_2338.class_2339 pos, float chance) {
        int baseX = cp.method_8326();
        int baseZ = cp.method_8328();

        // A step of 2 on both axes samples 8x8 = 64 of the 256 columns.
        for (int lx = 0; lx < 16; lx += 2) {
            for (int lz = 0; lz < 16; lz += 2) {
                if (world.method_8409().method_43057() > chance) continue;

                int wx = baseX + lx, wz = baseZ + lz;
                // The block one below the field_13202 heightmap value is the only block changed in
                // the column.
                int top = world.method_8624(class_2902.class_2903.field_13202, wx, wz) - 1;
                pos.method_10103(wx, top, wz);
                class_2680 st = world.method_8320(pos);
                class_2338 target = pos.method_10062();

                if (st.method_27852(class_2246.field_10477)) {
                    int layers = st.method_11654(class_2741.field_12536);
                    // A stack of 3 layers drops to 2, while a single layer becomes the default
                    // state of field_10124.
                    if (layers <= 1) {
                        world.method_8652(target, class_2246.field_10124.method_9564(), 3);
                    } else {
                        world.method_8652(target, st.method_11657(class_2741.field_12536, layers - 1), 3);
                    }
                } else if (st.method_27852(class_2246.field_10491) || st.method_27852(class_2246.field_27879)) {
                    world.method_8652(target, class_2246.field_10124.method_9564(), 3);
                } else if (st.method_27852(class_2246.field_10295) || st.method_27852(class_2246.field_10110)) {
                    // field_10295 and field_10110 both become the default state of field_10382.
                    world.method_8652(target, class_2246.field_10382.method_9564(), 3);
                }
            }
        }
    }
}
