package com.fennebex.carbonbudget.core;

import com.fennebex.carbonbudget.config.CarbonBudgetConfig;
import com.fennebex.carbonbudget.core.temperature.TemperatureManager;
import com.fennebex.carbonbudget.core.thirst.ThirstManager;
import com.fennebex.carbonbudget.feedback.IceMeltController;
import com.fennebex.carbonbudget.feedback.SeaLevelController;
import com.fennebex.carbonbudget.network.CarbonSyncPayload;
import com.fennebex.carbonbudget.sink.VegetationSampler;

import java.util.Iterator;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2363;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Central server logic: every aggregation interval it computes the carbon
 * balance, updates climate stage / sea level, applies gameplay feedback and
 * syncs state to clients.
 */
public final class ClimateManager {

    private ClimateManager() {}

    /**
     * Static and only reset here, so a new server in the same process starts from whatever count
     * remained.
     */
    private static int tickCounter = 0;

    public static void onServerTick(MinecraftServer server) {
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        tickCounter++;
        // Aggregates once per aggregationIntervalTicks; a value of 1 or less runs every tick.
        if (tickCounter < cfg.aggregationIntervalTicks) return;
        tickCounter = 0;
        aggregate(server, cfg);
    }

    private static void aggregate(MinecraftServer server, CarbonBudgetConfig cfg) {
        class_3218 overworld = server.method_30002();
        CarbonData data = CarbonData.get(overworld);

        double totalEmission = 0.0;
        double totalSink = 0.0;

        // 1. Gather emission (sum of quantized heat coefficients of lit furnaces) + sink.
        for (class_3218 world : server.method_3738()) {
            totalEmission += computeEmission(world, cfg);
            totalSink += VegetationSampler.sampleAbsorption(world);
        }

        // 2. Natural decay toward the starting level.
        double naturalPull = (data.getPpm() - cfg.startingPpm) * cfg.naturalDecayFactor;

        double net = totalEmission - totalSink - naturalPull;

        // 2b. Permafrost self-feedback: above a temperature threshold, frozen
        //     carbon thaws and methane is released, add extra CO2 per cycle.
        if (cfg.permafrostEnabled) {
            // Uses the ppm from before this cycle's change.
            double ambient = TemperatureManager.ambientTemperature(cfg, data.getPpm());
            if (ambient > cfg.permafrostThresholdC) {
                double excess = ambient - cfg.permafrostThresholdC;
                net += excess * cfg.permafrostRatePerDegree;
            }
        }

        // Every later step sees the updated, non-negative ppm.
        data.addCo2(net);

        // 3. Sea-level progress & escalation.
        updateSeaLevelProgress(data, cfg);

        // 4. Carbon-neutral achievement.
        if (data.getPpm() < cfg.achievementThresholdPpm && !data.isAchievementGiven()) {
            data.setAchievementGiven();
            for (class_3222 player : server.method_3760().method_14571()) {
                player.method_6092(new class_1293(class_1294.field_5924,
                        cfg.achievementRegenDurationTicks, cfg.achievementRegenAmplifier, true, true, true));
                player.method_7353(class_2561.method_43470("§2§l[CarbonBudget] §aCO₂ 降至 "
                        + String.format("%.0f", data.getPpm()) + " ppm! 气候逆转!"), false);
            }
        }

        // 5. Apply climate feedback effects in the overworld, and sync to all players.
        boolean intense = data.getPpm() >= cfg.feedbackThresholdPpm;
        for (class_3218 world : server.method_3738()) {
            // Sea level and ice feedback run only in the overworld.
            if (world.method_27983() == class_1937.field_25179) {
                SeaLevelController.apply(world, data);
                if (data.getStage().atLeast(WarmingStage.WARMING) || intense) {
                    IceMeltController.apply(world, intense);
                }
            }
        }

        syncToPlayers(server, data, cfg);
    }

    /** Sum the quantized heat coefficients of lit furnaces; prune unlit / removed sources. */
    private static double computeEmission(class_3218 world, CarbonBudgetConfig cfg) {
        double coefSum = 0.0;
        for (class_1923 cp : HeatSourceTracker.activeChunks(world)) {
            // Only consider already-loaded chunks.
            if (world.method_14178().method_21730(cp.field_9181, cp.field_9180) == null) continue;

            Map<class_2338, Double> sources = HeatSourceTracker.sourcesIn(world, cp);
            if (sources == null) continue;
            Iterator<Map.Entry<class_2338, Double>> it = sources.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<class_2338, Double> e = it.next();
                if (isLitFurnace(world, e.getKey())) {
                    coefSum += e.getValue();
                } else {
                    // Removing through the iterator edits the live map held by HeatSourceTracker;
                    // activeChunks returned a copy, so dropping chunk keys here is allowed.
                    it.remove();
                }
            }
            HeatSourceTracker.dropChunkIfEmpty(world, cp);
        }
        // Converts to ppm per cycle. Example: coefSum 3, 0.001 per heat per tick, 200 ticks, scale
        // 1 gives 0.6 ppm.
        return coefSum * cfg.emissionPerHeatPerTick * cfg.aggregationIntervalTicks
                * cfg.emissionScale;
    }

    private static boolean isLitFurnace(class_3218 world, class_2338 pos) {
        class_2680 st = world.method_8320(pos);
        // The method_28498 check comes first so method_11654 is only read on states that have the
        // property.
        return st.method_26204() instanceof class_2363
                && st.method_28498(class_2741.field_12548)
                && st.method_11654(class_2741.field_12548);
    }

    /**
     * Continuous sea-level rise (fractions accumulate), escalating above a
     * high-CO2 threshold.
     */
    private static void updateSeaLevelProgress(CarbonData data, CarbonBudgetConfig cfg) {
        WarmingStage stage = data.getStage();
        double p = data.getSeaLevelProgress();

        // Direction is driven by the current stage every cycle: rise in HOT+,
        // subside in STABLE. At or above the feedback threshold, rise at the high speed.
        if (data.getPpm() >= cfg.feedbackThresholdPpm) {
            p += cfg.seaLevelRiseSpeed * cfg.seaLevelRiseHighSpeedMul;
        } else if (stage.atLeast(WarmingStage.HOT)) {
            p += cfg.seaLevelRiseSpeed;
        } else if (stage == WarmingStage.STABLE) {
            p -= cfg.seaLevelRiseSpeed;
        }
        // WARMING: no change in this step.

        int max = CarbonData.seaLevelMaxFor(data.getPpm());
        // Approach the next whole block, but cap within one block per cycle.
        int current = (int) Math.floor(data.getSeaLevelProgress());
        // Applies only when this cycle raised p and at least two blocks below the cap, so it speeds a
        // rise and never starts one. Here p is capped at current + 1, then delta is added, ending at
        // most current + 1. Example: p 2.3, speed 0.05, mul 2 gives 2.4.
        if (p > data.getSeaLevelProgress() && current < max - 1) {
            // Never jump more than one block at a time: cap the next target.
            double targetForThisCycle = current + 1.0;
            p = Math.min(p, targetForThisCycle);
            // Re-apply rise for this cycle up to the cap.
            double delta = cfg.seaLevelRiseSpeed * Math.max(1.0, cfg.seaLevelRiseHighSpeedMul);
            p += delta;
            if (p > targetForThisCycle) p = targetForThisCycle;
        }

        // Final clamp to [0, max] happens inside setSeaLevelProgress.
        data.setSeaLevelProgress(p);
    }

    private static void syncToPlayers(MinecraftServer server, CarbonData data, CarbonBudgetConfig cfg) {
        // 20 ticks per second, so 200 ticks is a 10 second cycle.
        double cycleSeconds = cfg.aggregationIntervalTicks / 20.0;
        int stageId = data.getStage().level();
        double co2 = data.getPpm();

        for (class_3222 player : server.method_3760().method_14571()) {
            class_3218 world = player.method_51469();
            class_1923 cp = player.method_31476();

            // Per-chunk emission per second (scaled by emissionScale).
            double coefSum = 0.0;
            // Reads the map already pruned of unlit furnaces earlier in this pass.
            Map<class_2338, Double> sources = HeatSourceTracker.sourcesIn(world, cp);
            if (sources != null) {
                for (double v : sources.values()) coefSum += v;
            }
            // Per-second rate, so 20 ticks replace aggregationIntervalTicks used in
            // computeEmission.
            double emissionPerSec = coefSum * cfg.emissionPerHeatPerTick * 20.0 * cfg.emissionScale;

            // Per-chunk absorption per second.
            double sinkPerCycle = VegetationSampler.absorptionForChunkPerCycle(world, cp);
            // Example: 0.5 ppm absorbed per 10 second cycle gives 0.05 per second.
            double sinkPerSec = sinkPerCycle / cycleSeconds;

            // Positive means the player's chunk is a net emitter.
            float flux = (float) (emissionPerSec - sinkPerSec);

            float thirst = ThirstManager.getThirst(player);
            float temp = TemperatureManager.getTemperature(player);
            boolean nearHeat = TemperatureManager.isNearHeatSource(player);

            ServerPlayNetworking.send(player, new CarbonSyncPayload(
                    co2, stageId, flux, thirst, temp, nearHeat));
        }
    }
}
