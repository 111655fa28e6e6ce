/*
 * Holds the global climate state: current CO2 in ppm, its peak, fractional sea-level rise and a
 * one-time achievement flag. Saving goes through method_75 and loading through fromNbt. Every
 * dimension shares this state, because get always resolves the Overworld's copy. Each mutator
 * clamps its input, raises the peak where relevant and then calls method_80.
 */
package com.fennebex.carbonbudget.core;

import com.fennebex.carbonbudget.config.CarbonBudgetConfig;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

/**
 * Server-side persistent carbon-budget state, stored in the Overworld's
 * PersistentState under id: carbonbudget_climate
 */
public class CarbonData extends class_18 {

    public static final String ID = "carbonbudget_climate";

    private double co2Ppm;
    private double peakPpm;
    private double seaLevelProgress;
    private boolean achievementGiven;

    /**
     * Fresh state starts at the configured starting ppm, which also seeds the peak, so the peak
     * never reads below that level.
     */
    public CarbonData() {
        this.co2Ppm = CarbonBudgetConfig.get().startingPpm;
        this.peakPpm = co2Ppm;
        this.seaLevelProgress = 0.0;
        this.achievementGiven = false;
    }

    /**
     * Starts from the constructor's defaults, then overwrites all four fields with the values
     * under the same keys that method_75 writes.
     */
    public static CarbonData fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        CarbonData d = new CarbonData();
        d.co2Ppm = nbt.method_10574("co2Ppm");
        d.peakPpm = nbt.method_10574("peakPpm");
        d.seaLevelProgress = nbt.method_10574("seaLevelProgress");
        d.achievementGiven = nbt.method_10577("achievementGiven");
        return d;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
        nbt.method_10549("co2Ppm", co2Ppm);
        nbt.method_10549("peakPpm", peakPpm);
        nbt.method_10549("seaLevelProgress", seaLevelProgress);
        nbt.method_10556("achievementGiven", achievementGiven);
        return nbt;
    }

    /**
     * Pairs the constructor for new state with fromNbt for saved state; get passes it together
     * with ID.
     */
    private static final class_18.class_8645<CarbonData> TYPE =
            new class_18.class_8645<>(CarbonData::new, CarbonData::fromNbt, null);

    /** Get (or create) the carbon data, stored in the Overworld. */
    public static CarbonData get(class_3218 anyWorld) {
        // A world from any dimension is mapped to the Overworld, so all dimensions read and write
        // one shared instance.
        class_3218 overworld = anyWorld.method_8503().method_30002();
        return overworld.method_17983().method_17924(TYPE, ID);
    }

    public double getPpm() { return co2Ppm; }

    public double getPeakPpm() { return peakPpm; }

    public WarmingStage getStage() {
        return WarmingStage.fromPpm(co2Ppm);
    }

    /** Accumulated (continuous) sea-level rise in blocks. */
    public double getSeaLevelProgress() { return seaLevelProgress; }

    /** Whole blocks of sea-level rise, capped by the current maximum. */
    public int getSeaLevelOffset() {
        // Progress can sit above the cap after CO2 falls, so the floored value is clamped; for
        // example, progress 5.7 with a cap of 4 gives 4.
        int max = seaLevelMaxFor(co2Ppm);
        return Math.min(max, (int) Math.floor(seaLevelProgress));
    }

    /** Maximum allowed sea-level offset for a given CO2 level (escalates). */
    public static int seaLevelMaxFor(double ppm) {
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        if (ppm <= cfg.seaLevelEscalatePpm) return cfg.seaLevelMaxRise;
        // Each full step above the escalation point adds the step's blocks, and the total is
        // clamped to 0..max extra; for example, with escalation at 500, step 50, 1 block per step,
        // extra cap 3 and base 4, 620 ppm gives floor(2.4) = 2, so the cap is 6.
        int extra = (int) Math.floor((ppm - cfg.seaLevelEscalatePpm)
                / cfg.seaLevelEscalateStepPpm) * cfg.seaLevelEscalateStepBlocks;
        extra = Math.max(0, Math.min(extra, cfg.seaLevelMaxExtraRise));
        return cfg.seaLevelMaxRise + extra;
    }

    public boolean isAchievementGiven() { return achievementGiven; }

    public void setAchievementGiven() { this.achievementGiven = true; method_80(); }

    public void addCo2(double deltaPpm) {
        // CO2 is floored at zero, and the peak only ever moves upward.
        this.co2Ppm = Math.max(0.0, co2Ppm + deltaPpm);
        if (co2Ppm > peakPpm) peakPpm = co2Ppm;
        method_80();
    }

    public void setSeaLevelProgress(double v) {
        double max = seaLevelMaxFor(co2Ppm);
        // Clamped into the range from 0 to the cap for the current ppm, so callers may pass any
        // value.
        this.seaLevelProgress = Math.max(0.0, Math.min(max, v));
        method_80();
    }

    public void setPpm(double v) {
        this.co2Ppm = Math.max(0.0, v);
        if (co2Ppm > peakPpm) peakPpm = co2Ppm;
        method_80();
    }
}
