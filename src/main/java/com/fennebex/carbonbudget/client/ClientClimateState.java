/*
 * Holds the latest climate values sent by the server in static volatile fields. The payload
 * receiver writes them through update, and the HUD reads them each frame. update also records when
 * the first payload arrived, and reset clears that record so the next payload restarts the
 * tutorial window.
 */
package com.fennebex.carbonbudget.client;

import com.fennebex.carbonbudget.core.WarmingStage;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * 客户端气候状态缓存 —— 存储服务端最新广播的气候状态。
 *
 * <p>由 {@link CarbonBudgetClient} 在收到 {@code CarbonSyncPayload} 时写入，
 * 由 {@link CarbonHudOverlay} 读取并渲染。</p>
 *
 * <p>注意：本类仅在客户端加载。</p>
 */
@Environment(EnvType.CLIENT)
public final class ClientClimateState {

    private ClientClimateState() {}

    // ====== 状态字段 ======
    /** 当前碳浓度（ppm） */
    private static volatile double co2 = 0.0;
    /** 当前气候阶段 ID */
    private static volatile int stageId = 0;
    /** 区块碳通量（HUD 不显示） */
    private static volatile float chunkFlux = 0.0f;
    /** 口渴度（0–100） */
    private static volatile float thirst = 100.0f;
    /** 体感温度（°C） */
    private static volatile float temperature = 15.0f;
    /** 附近是否有热源（驱动 HUD 热源图标） */
    private static volatile boolean nearHeatSource = false;
    /** 是否已收到过一次数据包（用于首次加入时的教程横幅计时） */
    private static volatile boolean received = false;
    /** 首次收到数据包的时间戳（毫秒），供教程横幅窗口计算 */
    private static volatile long firstReceivedAt = 0L;

    // ====== 公开方法 ======

    /**
     * 由 S2C 数据包处理器调用，更新所有气候状态字段。
     */
    public static void update(double newCo2, int newStage, float newFlux, float newThirst,
                              float newTemperature, boolean newNearHeatSource) {
        // Each field is volatile on its own, so the six writes are not atomic together; a reader
        // on another thread could see some fields already updated and others not.
        co2 = newCo2;
        stageId = newStage;
        chunkFlux = newFlux;
        thirst = newThirst;
        temperature = newTemperature;
        nearHeatSource = newNearHeatSource;
        // Only the first update after class load or reset stamps the time, so later payloads leave
        // the tutorial window where it started.
        if (!received) {
            received = true;
            firstReceivedAt = System.currentTimeMillis();
        }
    }

    public static double co2() { return co2; }
    public static int stageId() { return stageId; }
    /**
     * Decodes the stored id through WarmingStage.byId on every call rather than caching the stage.
     */
    public static WarmingStage stage() { return WarmingStage.byId(stageId); }
    public static float chunkFlux() { return chunkFlux; }
    public static float thirst() { return thirst; }
    public static float temperature() { return temperature; }
    public static boolean nearHeatSource() { return nearHeatSource; }
    /** 是否已收到过至少一次数据包 */
    public static boolean hasData() { return received; }
    /** 首次收到数据包的时间戳（毫秒），无数据时为 0 */
    public static long firstReceivedAt() { return firstReceivedAt; }

    /** 断开连接时重置接收标记，让教程横幅重新计时 */
    public static void reset() {
        // The climate values keep their last readings; hasData returning false is what stops the
        // HUD from drawing them.
        received = false;
        firstReceivedAt = 0L;
    }
}
