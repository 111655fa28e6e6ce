/*
 * Applies two heat-driven limits to animals, and both compute the ambient temperature from the
 * overworld's stored ppm through TemperatureManager. shouldBlockBreed is a stateless check for one
 * world and position. onServerTick is driven once per server tick and keeps a static counter, so
 * the cull scan runs only once every configured number of hot ticks.
 */
package com.fennebex.carbonbudget.feedback;

import com.fennebex.carbonbudget.config.CarbonBudgetConfig;
import com.fennebex.carbonbudget.core.CarbonData;
import com.fennebex.carbonbudget.core.temperature.TemperatureManager;

import net.minecraft.class_1297;
import net.minecraft.class_1429;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_6025;
import net.minecraft.server.MinecraftServer;

/**
 * 牲畜影响：
 * <ul>
 *   <li>环境温度过高，或白天露天日晒时，阻止动物繁殖。</li>
 *   <li>环境温度过高时，定期按概率移除主世界中的成年动物。</li>
 * </ul>
 */
public final class AnimalImpactController {
    private AnimalImpactController() {}

    /** heat cull 的 tick 计数器 */
    private static int cullTickCounter = 0;

    /**
     * 返回 true == 取消 breed 动作。
     * 两个触发因素：环境温度 ≥ animalBreedMaxTemp；或启用 animalBreedNoSunlight 时，
     * 白天、能看到天空且没有下雨 / 雷暴。
     */
    public static boolean shouldBlockBreed(class_3218 world,
                                           class_2338 pos) {
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        // The ppm always comes from the overworld's data, even when world is another dimension.
        double ambient = TemperatureManager.ambientTemperature(cfg,
                CarbonData.get(world.method_8503().method_30002()).getPpm());
        if (ambient >= cfg.animalBreedMaxTemp) return true;
        if (cfg.animalBreedNoSunlight) {
            // Daytime is the world time modulo 24000 being 0..12999. For example, 37000 % 24000 =
            // 13000 counts as night.
            boolean daytime = world.method_8532() % 24000L < 13000L;
            if (daytime && world.method_8311(pos) && !world.method_8419() && !world.method_8546()) {
                return true;
            }
        }
        return false;
    }

    /**
     * server tick — heat cull cycle。当 ambient 温度 ≥ animalHeatCullTemp 时，每
     * {@code animalHeatCullIntervalTicks} 扫一次主世界，每只成年、没有主人、没有自定义名字的
     * 动物以 {@code animalHeatCullChance} 的概率被移除。
     */
    public static void onServerTick(MinecraftServer server) {
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        if (!cfg.animalHeatCullEnabled) return;
        double ambient = TemperatureManager.ambientTemperature(cfg,
                CarbonData.get(server.method_30002()).getPpm());
        // Cool ticks return before the counter moves, so it pauses rather than resets and resumes
        // counting on the next hot tick.
        if (ambient < cfg.animalHeatCullTemp) return;
        cullTickCounter++;
        // With an interval of 200, the scan runs on the 200th hot tick and the counter restarts at
        // 0. An interval of 0 or less lets it run on every hot tick.
        if (cullTickCounter < cfg.animalHeatCullIntervalTicks) return;
        cullTickCounter = 0;
        for (class_3218 world : server.method_3738()) {
            // Only the field_25179 dimension is culled.
            if (world.method_27983() != class_1937.field_25179) continue;
            // A copy, so the entity index is not changed while iterated.
            java.util.List<class_1297> entities = new java.util.ArrayList<>();
            world.method_27909().forEach(entities::add);
            for (class_1297 e : entities) {
                // The filters run in order: the entity must be a class_1429, must not pass
                // method_6109, must have no method_6139 owner when it is a class_6025, and must
                // not pass method_16914.
                if (!(e instanceof class_1429 animal)) continue;
                if (animal.method_6109()) continue;
                if (e instanceof class_6025 t && t.method_6139() != null) continue;
                if (e.method_16914()) continue;
                // Each eligible animal rolls independently against the chance. With 0.1, about one
                // in ten is removed per scan.
                if (world.method_8409().method_43058() < cfg.animalHeatCullChance) {
                    animal.method_31472();
                }
            }
        }
    }
}
