/*
 * Five global climate stages, declared from mildest to worst. The ordinal serves as the numeric
 * level and as the basis for comparisons. fromPpm maps a CO2 reading to a stage through configured
 * thresholds, and byId turns a level number back into a stage.
 */
package com.fennebex.carbonbudget.core;

import com.fennebex.carbonbudget.config.CarbonBudgetConfig;

import net.minecraft.class_124;

/**
 * The five global climate stages that make up the CO2 threshold system.
 */
public enum WarmingStage {
    /**
     * Declaration order matters, because level() and atLeast rely on ordinal.
     */
    STABLE("稳定", class_124.field_1060),
    WARMING("升温", class_124.field_1054),
    HOT("炎热", class_124.field_1065),
    SEVERE("严峻", class_124.field_1061),
    CRITICAL("危急", class_124.field_1079);

    public final String displayName;
    public final class_124 color;

    WarmingStage(String displayName, class_124 color) {
        this.displayName = displayName;
        this.color = color;
    }

    public int level() {
        return ordinal();
    }

    public boolean atLeast(WarmingStage other) {
        return this.ordinal() >= other.ordinal();
    }

    /**
     * Thresholds are checked from the highest down, so the first match wins; for example, with
     * warming at 350 and hot at 450, 400 ppm gives WARMING.
     */
    public static WarmingStage fromPpm(double ppm) {
        CarbonBudgetConfig c = CarbonBudgetConfig.get();
        if (ppm >= c.thresholdCritical) return CRITICAL;
        if (ppm >= c.thresholdSevere) return SEVERE;
        if (ppm >= c.thresholdHot) return HOT;
        if (ppm >= c.thresholdWarming) return WARMING;
        return STABLE;
    }

    /**
     * Out-of-range ids are clamped rather than rejected: -3 gives STABLE and 9 gives CRITICAL.
     */
    public static WarmingStage byId(int id) {
        WarmingStage[] v = values();
        if (id < 0) id = 0;
        if (id >= v.length) id = v.length - 1;
        return v[id];
    }
}
