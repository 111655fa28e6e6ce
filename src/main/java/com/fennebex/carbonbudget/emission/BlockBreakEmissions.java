package com.fennebex.carbonbudget.emission;

import com.fennebex.carbonbudget.config.CarbonBudgetConfig;
import com.fennebex.carbonbudget.core.CarbonData;
import com.fennebex.carbonbudget.core.HeatSourceTracker;
import com.fennebex.carbonbudget.sink.VegetationSampler;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2363;
import net.minecraft.class_3218;
import net.minecraft.class_3481;

/**
 * When a player breaks a block:
 * 1. Ores release a CO₂ burst
 * 2. Otherwise, logs release their stored CO₂ (jungle logs more)
 * 3. Heat source blocks are unregistered from the heat source tracker
 */
public final class BlockBreakEmissions {

    private BlockBreakEmissions() {}

    /** Base CO₂ burst per ore block broken; coal ores use the configured value instead */
    private static final Map<class_2248, Double> ORE_BASE = new LinkedHashMap<>();

    static {
        // Base values are scaled by burstScale when used. Lookup is by exact block identity, so
        // unlisted variants release nothing.
        ORE_BASE.put(class_2246.field_10212, 0.015);
        ORE_BASE.put(class_2246.field_29027, 0.015);
        ORE_BASE.put(class_2246.field_27120, 0.012);
        ORE_BASE.put(class_2246.field_29221, 0.012);
        ORE_BASE.put(class_2246.field_10571, 0.025);
        ORE_BASE.put(class_2246.field_29026, 0.025);
        ORE_BASE.put(class_2246.field_10080, 0.01);
        ORE_BASE.put(class_2246.field_29030, 0.01);
        ORE_BASE.put(class_2246.field_10090, 0.01);
        ORE_BASE.put(class_2246.field_29028, 0.01);
        ORE_BASE.put(class_2246.field_10442, 0.03);
        ORE_BASE.put(class_2246.field_29029, 0.03);
        ORE_BASE.put(class_2246.field_10013, 0.035);
        ORE_BASE.put(class_2246.field_29220, 0.035);
        ORE_BASE.put(class_2246.field_23077, 0.025);
        ORE_BASE.put(class_2246.field_10213, 0.008);
        ORE_BASE.put(class_2246.field_22109, 0.05);
    }

    public static void register() {
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Only server worlds are handled, so client-side break events change nothing.
            if (!(world instanceof class_3218 serverWorld)) return;
            CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
            CarbonData data = CarbonData.get(serverWorld);
            // 1. Breaking an ore releases a CO₂ burst
            class_2248 block = state.method_26204();
            // Example: base 0.03 with burstScale 2.0 adds 0.06.
            double burst = oreBurstFor(block, cfg) * cfg.burstScale;
            // Ores take the burst branch only. A coal ore whose configured burst is 0 or below
            // falls through to the log check, which it fails, so nothing is added.
            if (burst > 0) {
                data.addCo2(burst);
            } else {
                // Breaking a log releases its stored CO₂
                if (state.method_26164(class_3481.field_15475)) {
                    double release = cfg.logBreakReleasePpm * cfg.burstScale;
                    // Jungle logs release more
                    if (VegetationSampler.isJungle(state)) {
                        // Example: logBreakReleasePpm 0.1, burstScale 1 and jungleLogBonus 1.5
                        // give 0.15.
                        release *= cfg.jungleLogBonus;
                    }
                    data.addCo2(release);
                }
            }
            // 2. Unregister the heat source when its block is broken
            if (block instanceof class_2363) {
                HeatSourceTracker.unregister(serverWorld, pos);
            }
        });
    }

    private static double oreBurstFor(class_2248 block, CarbonBudgetConfig cfg) {
        if (block == class_2246.field_10418
                || block == class_2246.field_29219) {
            return cfg.coalOreMiningBurstPpm;
        }
        Double v = ORE_BASE.get(block);
        // Blocks absent from the table yield 0, which routes them to the log check.
        return v == null ? 0 : v;
    }
}
