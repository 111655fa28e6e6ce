package com.fennebex.carbonbudget.feedback;

import com.fennebex.carbonbudget.config.CarbonBudgetConfig;
import com.fennebex.carbonbudget.core.CarbonData;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * 海平面上升：每 cycle 处理玩家附近的一部分已加载 chunk。
 * <p>
 * 目标水位 = 自然水位 (seaLevel - 1) + offset，offset 由 {@link CarbonData} 决定。
 * 只处理自然水位处为水的列（海水列）：自然水位以上到目标水位，若下方是水且此处为空气则放水；
 * 目标水位以上到上限之间的水，若上方为空气则移除（退水）。</p>
 * <p>
 * 每 cycle 只扫几个 chunks，避免一次性扫光导致 TPS 下降。</p>
 */
public final class SeaLevelController {
    private SeaLevelController() {}

    /** 候选 chunk 的轮转起始索引。 */
    private static int cursor = 0;

    /** 列间距（当前未使用）。 */
    private static final int COLUMN_STEP = 1;

    public static void apply(class_3218 world, CarbonData data) {
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        if (!cfg.seaLevelRiseEnabled) return;

        int offset = data.getSeaLevelOffset();

        int seaLevel = world.method_8615();
        // For example, sea level 63 and offset 2 give naturalTop 62 and targetTop 64.
        int naturalTop = seaLevel - 1;
        int targetTop  = naturalTop + offset;
        // Receding never looks above this ceiling, however high the water sits.
        int maxTop     = naturalTop + cfg.seaLevelMaxRise + cfg.seaLevelMaxExtraRise;

        Set<class_1923> candidates = collectCandidates(world);
        if (candidates.isEmpty()) return;

        class_1923[] arr = candidates.toArray(new class_1923[0]);
        // 距离当前 ppm 对应的最大上升值还差 ≥2 格时，每 cycle 至少处理 16 个 chunk，
        // 让水位更快跟上。
        int baseChunks = cfg.seaLevelChunksPerCycle;
        int maxNow     = CarbonData.seaLevelMaxFor(data.getPpm());
        // Catch-up mode: for example, a max of 5 with offset 2 raises the cycle to at least 16
        // chunks.
        if (maxNow - offset >= 2) baseChunks = Math.max(baseChunks, 16);
        int toProcess = Math.min(baseChunks, arr.length);

        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int i = 0; i < toProcess; i++) {
            class_1923 cp = arr[(cursor + i) % arr.length];
            class_2818 chunk = world.method_14178().method_21730(cp.field_9181, cp.field_9180);
            if (chunk == null) continue;
            processChunk(world, cp, pos, naturalTop, targetTop, maxTop);
        }
        cursor = (cursor + toProcess) % arr.length;
    }

    /**
     * 对一个 chunk 的所有 16x16 列操作：
     * <ul>
     *   <li><b>涨水</b>：naturalTop+1 .. targetTop 自下而上，若此格为空气且下方是水，则放水。</li>
     *   <li><b>退水</b>：在 maxTop .. targetTop+1 之间自上而下，若此格为水且上方为空气，
     *       则将该水变回空气。</li>
     * </ul>
     */
    private static void processChunk(class_3218 world, class_1923 cp,
                                     class_2338.class_2339 pos,
                                     int naturalTop, int targetTop, int maxTop) {
        int baseX = cp.method_8326();
        int baseZ = cp.method_8328();

        for (int lx = 0; lx < 16; lx++) {
            for (int lz = 0; lz < 16; lz++) {
                int wx = baseX + lx, wz = baseZ + lz;

                // Only a column with water at the natural sea surface is sea; a lake or river
                // above it is left alone.
                boolean sea = isWater(world.method_8320(pos.method_10103(wx, naturalTop, wz)));

                // -- 涨水：naturalTop+1 .. targetTop 自下而上 --
                // Each layer is filled only where the block below is already water, so flooding
                // spreads out from existing water, and a jump of the offset fills every layer.
                for (int y = naturalTop + 1; sea && y <= targetTop; y++) {
                    pos.method_10103(wx, y, wz);
                    class_2680 here = world.method_8320(pos);
                    // This read moves pos, so the placement builds a new position.
                    class_2680 below = world.method_8320(pos.method_10103(wx, y - 1, wz));
                    if (isWater(below) && here.method_26215()) {
                        world.method_8652(new class_2338(wx, y, wz), class_2246.field_10382.method_9564(), 3);
                    }
                }

                // -- 退水：maxTop .. targetTop+1 一次性扫；此格为水且上方为空气则变回空气 --
                for (int y2 = maxTop; sea && y2 > targetTop; y2--) {
                    // Scanning top-down lets a column drain fully in one pass, because each
                    // removal leaves air for the block beneath. Only water with air above is
                    // removed, so water under a solid block stays.
                    pos.method_10103(wx, y2, wz);
                    class_2680 current = world.method_8320(pos);
                    class_2680 aboveState = world.method_8320(pos.method_10103(wx, y2 + 1, wz));
                    if (isWater(current) && aboveState.method_26215()) {
                        world.method_8652(new class_2338(wx, y2, wz), class_2246.field_10124.method_9564(), 3);
                    }
                }
            }
        }
    }

    /** 收集玩家周围的 chunk (半径 4)。 */
    private static Set<class_1923> collectCandidates(class_3218 world) {
        Set<class_1923> candidates = new LinkedHashSet<>();
        for (class_3222 player : world.method_18456()) {
            class_1923 base = player.method_31476();
            for (int dx = -4; dx <= 4; dx++) {
                for (int dz = -4; dz <= 4; dz++) {
                    candidates.add(new class_1923(base.field_9181 + dx, base.field_9180 + dz));
                }
            }
        }
        return candidates;
    }

    private static boolean isWater(class_2680 state) {
        return state.method_27852(class_2246.field_10382);
    }
}
