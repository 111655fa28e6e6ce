/*
 * Once per overworld day, while ppm is at or above the feedback threshold, rolls one random number
 * and maps it to a storm, a drought or no change. The result is applied through method_27910 to
 * the field_25179 world. A static day marker limits this to one roll per day, and reset clears it.
 */
package com.fennebex.carbonbudget.feedback;

import com.fennebex.carbonbudget.config.CarbonBudgetConfig;
import com.fennebex.carbonbudget.core.CarbonData;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * 极端天气：到了新的游戏日且 CO₂ 高于阈值时，按概率对 overworld 触发暴风雨或干旱。
 */
public final class ExtremeWeatherController {
    private ExtremeWeatherController() {}

    private static int lastWeatherDay = Integer.MIN_VALUE;

    public static void onServerTick(MinecraftServer server) {
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        if (!cfg.extremeWeatherEnabled) return;

        class_3218 overworld = server.method_30002();
        if (CarbonData.get(overworld).getPpm() < cfg.feedbackThresholdPpm) return;

        long day = overworld.method_8510() / 24000L;
        if (day == lastWeatherDay) return;
        lastWeatherDay = (int) day;

        double roll = overworld.method_8409().method_43058();
        // Both chances are stacked ranges of one roll. Storm 0.1 and drought 0.2 mean a roll below
        // 0.1 is a storm, 0.1 up to 0.3 is a drought, and anything else changes nothing.
        if (roll < cfg.extremeStormChance) {
            for (class_3218 w : server.method_3738()) {
                if (w.method_27983() == class_1937.field_25179) {
                    w.method_27910(0, cfg.extremeStormDurationTicks, true, true);
                }
            }
        } else if (roll < cfg.extremeStormChance + cfg.extremeDroughtChance) {
            for (class_3218 w : server.method_3738()) {
                if (w.method_27983() == class_1937.field_25179) {
                    w.method_27910(cfg.extremeDroughtDurationTicks, 0, false, false);
                }
            }
        }
    }

    /**
     * Clearing the marker lets the next qualifying tick roll again, even within the same day.
     */
    public static void reset() {
        lastWeatherDay = Integer.MIN_VALUE;
    }
}
