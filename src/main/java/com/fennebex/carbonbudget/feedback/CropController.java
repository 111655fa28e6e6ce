/*
 * Speeds up and dries out crops near overworld players while the overworld's ppm is at or above
 * the feedback threshold. onServerTick drives both effects: a tick counter fires boostGrowth once
 * per configured interval, and a change in the day number fires evaporateDaily. Both passes pick
 * chunks from nearbyChunks, find crops with forEachCrop, and share one static cursor over the
 * candidate list, so each pass starts where the other stopped. reset puts the counters and the
 * cursor back to their start values.
 */
package com.fennebex.carbonbudget.feedback;

import com.fennebex.carbonbudget.config.CarbonBudgetConfig;
import com.fennebex.carbonbudget.core.CarbonData;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * 分作物的两处持续效果：
 * <ul>
 *   <li><b>加速生长</b>：每 {@code cropGrowthBoostIntervalTicks} tick 扫描
 *       玩家附近 chunk，对作物方块 +N age 值。</li>
 *   <li><b>水分蒸发</b>：每逢新游戏日扫描作物周围方块，把水替换为空气。</li>
 * </ul>
 * <p>
 * 每 cycle 扫描附近 chunk 总数受 cropChunksPerCycle 约束。
 */
public final class CropController {
    private CropController() {}

    /**
     * Grows only on ticks that pass the enable and ppm checks.
     */
    private static int  growTickCounter = 0;
    /**
     * Integer.MIN_VALUE as a start value lets the first qualifying tick after start or reset count
     * as a new day.
     */
    private static int  lastEvaporateDay = Integer.MIN_VALUE;

    /**
     * 候选 chunk 的轮转起始索引，每 cycle 只处理其中一部分 chunk。
     */
    private static int cursor = 0;

    public static void onServerTick(MinecraftServer server) {
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        if (!cfg.cropEffectEnabled) return;

        class_3218 overworld = server.method_30002();
        // Below the threshold neither the counter nor the day marker moves. When ppm rises again,
        // the day current at that moment triggers evaporation at once.
        if (CarbonData.get(overworld).getPpm() < cfg.feedbackThresholdPpm) return;

        growTickCounter++;
        if (growTickCounter >= cfg.cropGrowthBoostIntervalTicks) {
            growTickCounter = 0;
            boostGrowth(server, cfg);
        }

        // The day number is the total time from method_8510 divided by 24000. For example, 50000
        // gives day 2.
        long day = overworld.method_8510() / 24000L;
        if (day != lastEvaporateDay) {
            lastEvaporateDay = (int) day;
            evaporateDaily(server, cfg);
        }
    }

    /** 拿玩家附近几个 chunk 的列表（半径 RADIUS_CHUNKS = 3）。 */
    private static final int RADIUS_CHUNKS = 3;

    /**
     * The LinkedHashSet drops chunks shared by several players' squares and keeps insertion order,
     * which the cursor indexes into. One player alone yields a 7x7 = 49-chunk square.
     */
    private static Set<class_1923> nearbyChunks(class_3218 world) {
        Set<class_1923> candidates = new LinkedHashSet<>();
        for (class_3222 player : world.method_18456()) {
            class_1923 base = player.method_31476();
            for (int dx = -RADIUS_CHUNKS; dx <= RADIUS_CHUNKS; dx++) {
                for (int dz = -RADIUS_CHUNKS; dz <= RADIUS_CHUNKS; dz++) {
                    candidates.add(new class_1923(base.field_9181 + dx, base.field_9180 + dz));
                }
            }
        }
        return candidates;
    }

    /**
     * 对 chunk 的每一列，把地表附近找到的第一个作物位置交给 consumer。
     */
    private static void forEachCrop(class_3218 world, class_1923 cp,
                                    Consumer<class_2338> consumer) {
        int baseX = cp.method_8326();
        int baseZ = cp.method_8328();
        class_2338.class_2339 pos = new class_2338.class_2339();
        // 只扫描地表层方块 — 是作物的典型位置
        for (int lx = 0; lx < 16; lx++) {
            for (int lz = 0; lz < 16; lz++) {
                int wx = baseX + lx, wz = baseZ + lz;
                // Height comes from the field_13197 heightmap. The scan below clamps at y 0, so a
                // top of 2 checks only y 2, 1 and 0.
                int top = world.method_8624(class_2902.class_2903.field_13197, wx, wz);
                // 从地表高度往下只检测 5 格
                for (int y = top; y >= Math.max(0, top - 4); y--) {
                    pos.method_10103(wx, y, wz);
                    class_2680 st = world.method_8320(pos);
                    if (st.method_26204() instanceof class_2302) {
                        // The consumer gets a separate position from method_10062 rather than the
                        // mutable pos, which is reused for every column.
                        consumer.accept(pos.method_10062());
                        break; // 这个 x/z 只检测一个作物
                    }
                }
            }
        }
    }

    /**
     * 对附近 chunk 里的作物 +加速 age。每 cycle 只走 cropChunksPerCycle 个 chunk，轮转扫描。
     */
    private static void boostGrowth(MinecraftServer server, CarbonBudgetConfig cfg) {
        for (class_3218 world : server.method_3738()) {
            if (world.method_27983() != class_1937.field_25179) continue;
            Set<class_1923> candidates = nearbyChunks(world);
            if (candidates.isEmpty()) continue;
            class_1923[] arr = candidates.toArray(new class_1923[0]);
            // Capping by the candidate count keeps a small set from being visited twice in one
            // cycle. With 49 candidates and a limit of 8, indices cursor through cursor+7 modulo
            // 49 are visited.
            int n = Math.min(cfg.cropChunksPerCycle, arr.length);
            for (int i = 0; i < n; i++) {
                class_1923 cp = arr[(cursor + i) % arr.length];
                forEachCrop(world, cp, cropPos -> {
                    // The state is read and checked again because forEachCrop passes only a
                    // position.
                    class_2680 st = world.method_8320(cropPos);
                    class_2248 block = st.method_26204();
                    if (!(block instanceof class_2302 crop)) return;
                    int age = crop.method_9829(st);
                    int max = crop.method_9827();
                    if (age < max) {
                        // The result is clamped to the maximum. Age 5 with a boost of 3 and a
                        // maximum of 7 gives 7.
                        int next = Math.min(max, age + cfg.cropGrowthBoostPerCycle);
                        world.method_8652(cropPos, crop.method_9828(next), 2);
                    }
                });
            }
            // The cursor wraps by the current candidate count, so it stays in range even when
            // players move and the set changes size.
            cursor = (cursor + n) % arr.length;
        }
    }

    /**
     * 每逢新游戏日，在玩家附近 chunk 里对作物周围的水做蒸发；
     * 每个 chunk 最多处理 cropEvaporateMaxCropsPerChunk 个作物。
     */
    private static void evaporateDaily(MinecraftServer server, CarbonBudgetConfig cfg) {
        for (class_3218 world : server.method_3738()) {
            if (world.method_27983() != class_1937.field_25179) continue;
            Set<class_1923> candidates = nearbyChunks(world);
            if (candidates.isEmpty()) continue;
            class_1923[] arr = candidates.toArray(new class_1923[0]);
            int n = Math.min(cfg.cropChunksPerCycle, arr.length);
            // A one-element array holds the count because the lambda may capture only effectively
            // final locals.
            final int[] processed = {0};
            for (int i = 0; i < n; i++) {
                class_1923 cp = arr[(cursor + i) % arr.length];
                // Saving the running total before each chunk makes the cap apply per chunk. With a
                // cap of 4, the fifth and later crops of a chunk are skipped, and the next chunk
                // starts again from zero.
                int budgetStart = processed[0];
                forEachCrop(world, cp, cropPos -> {
                    if (processed[0] - budgetStart >= cfg.cropEvaporateMaxCropsPerChunk) return;
                    evaporateAround(world, cropPos, cfg.cropEvaporateRadius);
                    processed[0]++;
                });
            }
            // This is the same cursor boostGrowth advances, so on a tick where both passes fire it
            // moves twice.
            cursor = (cursor + n) % arr.length;
        }
    }

    /** 把作物周围水平半径 r、上下各 1 格范围内的水替换为空气。 */
    private static void evaporateAround(class_3218 world, class_2338 center, int r) {
        class_2338.class_2339 p = new class_2338.class_2339();
        int cx = center.method_10263(), cy = center.method_10264(), cz = center.method_10260();
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                for (int dy = -1; dy <= 1; dy++) {
                    p.method_10103(cx + dx, cy + dy, cz + dz);
                    class_2680 st = world.method_8320(p);
                    // Only blocks equal to field_10382 are replaced, with the default state of
                    // field_10124. With r = 2 the box is 5x5x3 = 75 positions.
                    if (st.method_26204() == class_2246.field_10382) {
                        world.method_8652(p, class_2246.field_10124.method_9564(), 3);
                    }
                }
            }
        }
    }

    public static void reset() {
        // After this the next qualifying tick evaporates again, even within the same day.
        lastEvaporateDay = Integer.MIN_VALUE;
        growTickCounter = 0;
        cursor = 0;
    }
}
