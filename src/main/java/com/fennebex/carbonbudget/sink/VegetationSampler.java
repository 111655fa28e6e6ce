/*
 * Estimates per-cycle CO₂ absorption by counting plant blocks near players. sampleAbsorption
 * gathers a 7×7 chunk square around each player and samples a slice of those chunks, starting at a
 * shared static cursor that moves forward each call. absorptionForChunkPerCycle applies the same
 * scaling to a single chunk. sampleChunk scans every second column down a height window and sorts
 * each block into one category. It weights the counts by configured prices and applies the jungle
 * multiplier. Both public methods then multiply by COLUMN_FACTOR, the day/night and rain light
 * factor, and sinkScale.
 */
package com.fennebex.carbonbudget.sink;

import com.fennebex.carbonbudget.config.CarbonBudgetConfig;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_6880;

/**
 * 植被采样器。抽样区块内的树叶、原木、树苗、花、竹类、水生植物、菌类、草本方块数量，
 * 按单价折算成每周期 CO₂ 吸收量。
 * <p>
 * 采样策略：以每名玩家所在区块为中心的 7×7 区块为候选，以 <b>2 格步长</b> 网格、
 * 每列自地表向下 <b>20 格高度窗</b>扫描方块。每周期采 {@code vegetationSampleChunksPerCycle}
 * 个区块，下周期继续下一批区块（轮询指针）。
 * <p>
 * <b>光合作用</b>：白天满额吸收；夜晚吸收乘以配置项 {@code nightPhotosynthesisFactor}；
 * 雨天吸收再降低 30%。
 */
public final class VegetationSampler {

    private VegetationSampler() {
    }

    /**
     * The cursor is static, so it is shared by every world and call. The candidate count can
     * change between calls, so it is always taken modulo the current array length.
     */
    private static int rotatingCursor = 0;

    /** 采样网格步长（方块数）。 */
    private static final int COLUMN_STEP = 2;

    /** 每个采样列代表的实际列数（步长²）。 */
    private static final int COLUMN_FACTOR = 4;

    /** 每列自地表向下扫描的格数。 */
    private static final int VERTICAL_WINDOW = 20;

    /**
     * 取所有玩家附近的候选区块，轮询采样其中 vegetationSampleChunksPerCycle 个，返回每周期吸收量。
     * 受昼夜与降雨影响。
     */
    public static double sampleAbsorption(class_3218 world) {
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();

        // 收集玩家附近候选区块
        Set<class_1923> candidates = new LinkedHashSet<>();
        for (class_3222 player : world.method_18456()) {
            class_1923 base = player.method_31476();
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    // The set removes overlapping chunks. Two players in the same chunk give 49
                    // candidates, not 98, and insertion order keeps the array order tied to the
                    // player order.
                    candidates.add(new class_1923(base.field_9181 + dx, base.field_9180 + dz));
                }
            }
        }
        if (candidates.isEmpty()) {
            return 0.0;
        }

        class_1923[] arr = candidates.toArray(new class_1923[0]);
        // For example, 10 chunks per cycle with 49 candidates samples 10.
        int toSample = Math.min(cfg.vegetationSampleChunksPerCycle, arr.length);

        // 光照系数（日间 1.0，夜晚按配置；下雨再乘 0.7）
        double lightFactor = world.method_8530() ? 1.0 : cfg.nightPhotosynthesisFactor;
        if (world.method_8419()) {
            lightFactor *= 0.7;   // 下雨减少 30% 吸收
        }

        double totalAbsorb = 0.0;
        for (int i = 0; i < toSample; i++) {
            // The index wraps around the array. With cursor 45, 49 candidates and 10 to sample, it
            // visits indices 45–48 and then 0–5.
            class_1923 cp = arr[(rotatingCursor + i) % arr.length];
            class_2818 chunk = world.method_14178().method_21730(cp.field_9181, cp.field_9180);
            // A null chunk is skipped but still uses up a slot, so a cycle can sample fewer than
            // toSample chunks.
            if (chunk == null) {
                continue;
            }
            totalAbsorb += sampleChunk(world, cp, cfg);
        }
        // arr.length is at least 1 here because an empty set returned early. The example above
        // moves the cursor to 55 % 49 = 6.
        rotatingCursor = (rotatingCursor + toSample) % arr.length;
        // Each sampled column stands for a 2×2 group, hence the factor of 4. A raw sum of 10 at a
        // light factor of 0.35 becomes 14 × sinkScale.
        return totalAbsorb * COLUMN_FACTOR * lightFactor * cfg.sinkScale;
    }

    /**
     * 对单个已加载区块采样，返回每周期折算吸收量；区块未加载时返回 0。
     */
    public static double absorptionForChunkPerCycle(class_3218 world, class_1923 cp) {
        class_2818 chunk = world.method_14178().method_21730(cp.field_9181, cp.field_9180);
        if (chunk == null) {
            return 0.0;
        }
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        double lightFactor = world.method_8530() ? 1.0 : cfg.nightPhotosynthesisFactor;
        if (world.method_8419()) {
            lightFactor *= 0.7;
        }
        // Same scaling as sampleAbsorption, but it leaves the shared cursor untouched.
        return sampleChunk(world, cp, cfg) * COLUMN_FACTOR * lightFactor * cfg.sinkScale;
    }

    /**
     * 扫描一个 16×16 区块（按 {@code COLUMN_STEP} 步长取列），每列从地表高度向下扫描
     * {@code VERTICAL_WINDOW} 格，按方块类别乘以配置单价求和；雨林生物群系再乘加成倍率。
     */
    private static double sampleChunk(class_3218 world, class_1923 cp, CarbonBudgetConfig cfg) {
        int baseX = cp.method_8326();
        int baseZ = cp.method_8328();

        double leaf = 0.0, log = 0.0, sapling = 0.0, flower = 0.0;
        double bamboo = 0.0, aquatic = 0.0, fungus = 0.0, herb = 0.0;

        class_2338.class_2339 pos = new class_2338.class_2339();
        // A step of 2 in both axes samples 8 × 8 = 64 of the chunk's 256 columns.
        for (int lx = 0; lx < 16; lx += COLUMN_STEP) {
            for (int lz = 0; lz < 16; lz += COLUMN_STEP) {
                int wx = baseX + lx;
                int wz = baseZ + lz;
                int top = world.method_8624(
                        class_2902.class_2903.field_13197,
                        wx, wz);
                // The loop is inclusive, so a column covers up to 21 blocks, from top down to top
                // − 20. It is clipped at the world's minimum height.
                int bottom = Math.max(world.method_31607(), top - VERTICAL_WINDOW);
                for (int y = top; y >= bottom; y--) {
                    pos.method_10103(wx, y, wz);
                    class_2680 st = world.method_8320(pos);
                    // The else-if chain counts each block in only one category, and the tag checks
                    // take priority over the block lists below.
                    if (st.method_26164(class_3481.field_15503))             leaf += 1;
                    else if (st.method_26164(class_3481.field_15475))        log += 1;
                    else if (st.method_26164(class_3481.field_15462))        sapling += 1;
                    else if (st.method_26164(class_3481.field_20339))        flower += 1;
                    else if (isBamboo(st))                                  bamboo += 1;
                    else if (isAquaticPlant(st))                            aquatic += 1;
                    else if (isFungus(st))                                  fungus += 1;
                    else if (isHerb(st))                                    herb += 1;
                }
            }
        }

        // 各类方块按配置单价加权
        double base = leaf * cfg.leafAbsorbPerBlock
                + log * cfg.logStorePerBlock
                + (sapling + flower + fungus + herb) * cfg.plantAbsorbPerBlock
                + bamboo * cfg.bambooAbsorbPerBlock
                + aquatic * cfg.aquaticAbsorbPerBlock;

        // 雨林加成
        double biomeMul = isJungleBiome(world, cp) ? cfg.jungleAbsorbMultiplier : 1.0;
        return base * biomeMul;
    }

    private static boolean isBamboo(class_2680 st) {
        return st.method_27852(class_2246.field_10211) || st.method_27852(class_2246.field_10108)
                || st.method_27852(class_2246.field_10586);
    }

    private static boolean isAquaticPlant(class_2680 st) {
        return st.method_27852(class_2246.field_10376) || st.method_27852(class_2246.field_10238)
                || st.method_27852(class_2246.field_9993) || st.method_27852(class_2246.field_10463);
    }

    private static boolean isFungus(class_2680 st) {
        return st.method_27852(class_2246.field_10251) || st.method_27852(class_2246.field_10559)
                || st.method_27852(class_2246.field_10556) || st.method_27852(class_2246.field_22121)
                || st.method_27852(class_2246.field_22114) || st.method_27852(class_2246.field_22125)
                || st.method_27852(class_2246.field_22116) || st.method_27852(class_2246.field_22117);
    }

    private static boolean isHerb(class_2680 st) {
        return st.method_27852(class_2246.field_10214) || st.method_27852(class_2246.field_10112)
                || st.method_27852(class_2246.field_10313) || st.method_27852(class_2246.field_10428)
                || st.method_27852(class_2246.field_16999) || st.method_27852(class_2246.field_10029)
                || st.method_27852(class_2246.field_10424) || st.method_27852(class_2246.field_10597)
                || st.method_27852(class_2246.field_23078) || st.method_27852(class_2246.field_23079)
                || st.method_27852(class_2246.field_22123) || st.method_27852(class_2246.field_22124)
                || st.method_27852(class_2246.field_28677) || st.method_27852(class_2246.field_28678)
                || st.method_27852(class_2246.field_28679) || st.method_27852(class_2246.field_10302)
                || st.method_27852(class_2246.field_43229) || st.method_27852(class_2246.field_43228)
                || st.method_27852(class_2246.field_42734) || st.method_27852(class_2246.field_42749)
                || st.method_27852(class_2246.field_28682) || st.method_27852(class_2246.field_28683)
                || st.method_27852(class_2246.field_28684) || st.method_27852(class_2246.field_42750)
                || st.method_27852(class_2246.field_28686) || st.method_27852(class_2246.field_28680)
                || st.method_27852(class_2246.field_28681);
    }

    private static boolean isJungleBiome(class_3218 world, class_1923 cp) {
        // One biome lookup at the chunk's centre column decides the multiplier for the whole
        // chunk.
        class_2338 pos = new class_2338(cp.method_8326() + 8, world.method_8615(), cp.method_8328() + 8);
        class_6880<class_1959> biome = world.method_23753(pos);
        return biome.method_40225(class_1972.field_9417)
                || biome.method_40225(class_1972.field_9440)
                || biome.method_40225(class_1972.field_35118);
    }

    /** 判断某方块是不是雨林树木的一部分（供外部调用方用）。*/
    public static boolean isJungle(class_2680 state) {
        return state.method_27852(class_2246.field_10306) || state.method_27852(class_2246.field_10303)
                || state.method_27852(class_2246.field_10254) || state.method_27852(class_2246.field_10084);
    }
}
