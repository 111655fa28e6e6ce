package com.fennebex.carbonbudget.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * 服务端 → 客户端：同步碳数据用的载荷。
 * <p>
 * 包含 ppm（CO₂ 浓度）、当前档位（stage）、区块热通量（chunkFlux）、
 * 玩家口渴值、玩家体温、附近是否有热源。
 *
 * @param co2            当前 CO₂（ppm）
 * @param stage          当前档位
 * @param chunkFlux      当前玩家所在区块净热通量
 * @param thirst         当前玩家口渴值
 * @param temperature    当前玩家体温
 * @param nearHeatSource 附近是否有热源
 */
public record CarbonSyncPayload(
        double co2,
        int stage,
        float chunkFlux,
        float thirst,
        float temperature,
        boolean nearHeatSource
) implements class_8710 {

    /**
     * This namespace and path identify the payload on both sides. Both sides must use the same ID.
     */
    public static final class_9154<CarbonSyncPayload> ID =
            new class_9154<>(class_2960.method_60655("carbonbudget", "climate_sync"));

    /**
     * Field order here is the wire order and must match the constructor's parameter order. Each
     * codec's type must match its component, and any change must be made on both sides.
     */
    public static final class_9139<class_9129, CarbonSyncPayload> CODEC = class_9139.method_58025(
            class_9135.field_48553, CarbonSyncPayload::co2,      // double
            class_9135.field_49675, CarbonSyncPayload::stage,    // int
            class_9135.field_48552, CarbonSyncPayload::chunkFlux,     // float
            class_9135.field_48552, CarbonSyncPayload::thirst,        // float
            class_9135.field_48552, CarbonSyncPayload::temperature,   // float
            class_9135.field_48547, CarbonSyncPayload::nearHeatSource, // boolean
            CarbonSyncPayload::new
    );

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
