/*
 * Client entry point that copies each CarbonSyncPayload into ClientClimateState, clears that
 * cache's received flag on disconnect, and registers the HUD overlay that reads the cache every
 * frame.
 */
package com.fennebex.carbonbudget.client;

import com.fennebex.carbonbudget.network.CarbonSyncPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/**
 * 客户端入口。
 *
 * <p>职责很克制：只注册网络接收器（把服务端下发的碳数据写入 {@link ClientClimateState}）
 * 和 HUD 渲染回调（{@link CarbonHudOverlay}）。不持有任何游戏逻辑。</p>
 */
@Environment(EnvType.CLIENT)
public class CarbonBudgetClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // 1. 接收服务端下发的碳数据
        ClientPlayNetworking.registerGlobalReceiver(CarbonSyncPayload.ID,
                (payload, context) -> context.client().execute(() ->
                        ClientClimateState.update(payload.co2(), payload.stage(), payload.chunkFlux(),
                                payload.thirst(), payload.temperature(), payload.nearHeatSource())));

        // 2. 断开连接时重置状态
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                ClientClimateState.reset());

        // 3. 注册 HUD 渲染回调
        HudRenderCallback.EVENT.register(new CarbonHudOverlay());
    }
}
