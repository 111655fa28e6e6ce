/*
 * Block class for the CO₂ absorber: each placed block gets its own Co2AbsorberBlockEntity, and the
 * block only supplies codec, render type and ticker, so all per-tick work runs in that entity's
 * static tick method.
 */
package com.fennebex.carbonbudget.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

/**
 * CO₂ 固碳器方块：持有 {@link Co2AbsorberBlockEntity}，服务端每 tick 交由其 ticker 结算。
 */
public class Co2AbsorberBlock extends class_2237 {

    /**
     * Codec built from the settings constructor; method_53969 hands it out so the block can be
     * rebuilt from its settings alone.
     */
    private static final MapCodec<Co2AbsorberBlock> CODEC = method_54094(Co2AbsorberBlock::new);

    public Co2AbsorberBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    /** 以方块模型渲染（BlockWithEntity 默认不渲染）。 */
    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new Co2AbsorberBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // No ticker at all when field_9236 is true; otherwise method_31618 binds
        // Co2AbsorberBlockEntity::tick to the requested type against CO2_ABSORBER_ENTITY.
        return world.field_9236 ? null
                : method_31618(type, CarbonBudgetBlocks.CO2_ABSORBER_ENTITY, Co2AbsorberBlockEntity::tick);
    }
}
