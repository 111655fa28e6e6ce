/*
 * Creates the mod's two blocks as static fields when the class loads. register() then adds them,
 * their items and the absorber's block entity type to the game registries, and lists both blocks
 * in a creative item group. register() must run during initialisation: CO2_ABSORBER_ENTITY stays
 * null until it does, and Co2AbsorberBlockEntity passes that field to its superclass.
 */
package com.fennebex.carbonbudget.block;

import com.fennebex.carbonbudget.CarbonBudget;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

/**
 * 模组自定义方块注册。
 */
public final class CarbonBudgetBlocks {

    private CarbonBudgetBlocks() {}

    public static final class_2248 CO2_ABSORBER = new Co2AbsorberBlock(
            class_4970.class_2251.method_9637()
                    .method_9629(3.5f, 6.0f)
                    .method_29292()
    );

    /**
     * Not final because it can only be built inside register(); any absorber block entity
     * constructed before that call receives null.
     */
    public static class_2591<Co2AbsorberBlockEntity> CO2_ABSORBER_ENTITY;

    public static final class_2248 WINDMILL = new WindmillBlock(
            class_4970.class_2251.method_9637()
                    .method_9629(2.0f, 4.0f)
                    .method_9634()
                    .method_9640()
    );

    public static void register() {
        // 注册方块
        class_2378.method_10230(class_7923.field_41175,
                class_2960.method_60655(CarbonBudget.MOD_ID, "co2_absorber"), CO2_ABSORBER);
        // 注册方块物品
        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(CarbonBudget.MOD_ID, "co2_absorber"),
                new class_1747(CO2_ABSORBER, new class_1792.class_1793()));

        // 注册方块实体类型
        CO2_ABSORBER_ENTITY = class_2378.method_10230(
                class_7923.field_41181,
                class_2960.method_60655(CarbonBudget.MOD_ID, "co2_absorber"),
                class_2591.class_2592.method_20528(Co2AbsorberBlockEntity::new, CO2_ABSORBER).method_11034(null)
        );

        // 注册风车方块
        class_2378.method_10230(class_7923.field_41175,
                class_2960.method_60655(CarbonBudget.MOD_ID, "windmill"), WINDMILL);
        // The windmill gets only a block and an item; it has no block entity type.
        class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655(CarbonBudget.MOD_ID, "windmill"),
                new class_1747(WINDMILL, new class_1792.class_1793()));

        // 加入创造模式物品栏
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(content -> {
            content.method_45421(CO2_ABSORBER);
            content.method_45421(WINDMILL);
        });
    }
}
