/*
 * Takes a fixed amount of CO2 out of the CarbonData for the world once every 20 calls to tick,
 * using the rate and the on/off switch from CarbonBudgetConfig.
 */
package com.fennebex.carbonbudget.block;

import com.fennebex.carbonbudget.config.CarbonBudgetConfig;
import com.fennebex.carbonbudget.core.CarbonData;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * CO₂ 固碳器方块实体。
 *
 * <p>每秒（20 tick）从全局碳浓度库中吸走固定量，模拟"绿色植被/人工固碳"。
 * 多个固碳器叠加增益。</p>
 */
public class Co2AbsorberBlockEntity extends class_2586 {

    /** tick 计数器 */
    private int tickCounter = 0;

    public Co2AbsorberBlockEntity(class_2338 pos, class_2680 state) {
        super(CarbonBudgetBlocks.CO2_ABSORBER_ENTITY, pos, state);
    }

    // ====== 服务端 Ticker ======

    /**
     * 每 tick 调用。每 20 tick（1 秒）结算一次固碳。
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state,
                            Co2AbsorberBlockEntity be) {
        if (world.field_9236) return;
        if (!world.method_49803(pos)) return;

        // The counter advances only past the two early returns and is reset before the config
        // check, so a disabled absorber keeps its 20-call rhythm and each absorber keeps its own
        // phase.
        be.tickCounter++;
        if (be.tickCounter < 20) return;
        be.tickCounter = 0;

        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        if (!cfg.co2AbsorberEnabled) return;

        CarbonData data = CarbonData.get((class_3218) world);
        // Negating the configured rate turns addCo2 into a withdrawal; with a rate of 2, three
        // absorbers remove 6 in total every 20 ticks.
        data.addCo2(-cfg.co2AbsorberRatePerSecond);  // 固碳吸走 CO₂
    }
}
