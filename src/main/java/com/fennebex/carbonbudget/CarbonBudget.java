/*
 * Sets up the mod on the server side by wiring each subsystem into Fabric events rather than
 * running game logic itself. onInitialize loads the config, registers blocks, commands, the fuel
 * reload listener and the sync payload type, then hooks the climate, temperature and thirst
 * managers and four feedback controllers onto the end of every server tick. Player join and leave
 * events create and drop per-player thirst and temperature data. A use-entity hook asks
 * AnimalImpactController whether to cancel a feed-to-breed interaction. World load and unload
 * events drive the starter kit and heat-source tracking, and server stop clears static controller
 * state.
 */
package com.fennebex.carbonbudget;

import com.fennebex.carbonbudget.block.CarbonBudgetBlocks;
import com.fennebex.carbonbudget.command.CarbonCommand;
import com.fennebex.carbonbudget.config.CarbonBudgetConfig;
import com.fennebex.carbonbudget.core.ClimateManager;
import com.fennebex.carbonbudget.core.HeatSourceTracker;
import com.fennebex.carbonbudget.core.temperature.TemperatureManager;
import com.fennebex.carbonbudget.core.thirst.ThirstManager;
import com.fennebex.carbonbudget.emission.BlockBreakEmissions;
import com.fennebex.carbonbudget.emission.FuelRegistry;
import com.fennebex.carbonbudget.feedback.AnimalImpactController;
import com.fennebex.carbonbudget.feedback.CropController;
import com.fennebex.carbonbudget.feedback.ExtremeWeatherController;
import com.fennebex.carbonbudget.feedback.TyphoonController;
import com.fennebex.carbonbudget.network.CarbonSyncPayload;
import com.fennebex.carbonbudget.starter.StarterKit;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1429;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 《碳预算模拟系统》（CarbonBudget）主入口。
 *
 * <p>设计哲学：<b>引导式玩法 > 惩罚式玩法</b>。本模组不会惩罚玩家，
 * 而是让玩家直观地"看到"人类活动带来的环境变化，形成正向反馈引导。</p>
 *
 * <p>本入口类只做注册与初始化，所有业务逻辑由各子包的 Manager/Controller 处理。</p>
 */
public class CarbonBudget implements ModInitializer {

    /**
     * Namespace for every registry id created in CarbonBudgetBlocks; changing it renames all
     * registered blocks, items and the block entity type.
     */
    public static final String MOD_ID = "carbonbudget";
    public static final Logger LOGGER = LoggerFactory.getLogger("CarbonBudget");

    /**
     * Step order matters. Blocks and their entity type must exist before registries freeze, and
     * the payload type must be registered before any tick handler can send CarbonSyncPayload.
     * Handlers on END_SERVER_TICK run in registration order, so the climate update runs before
     * temperature, thirst and the feedback controllers in the same tick. Temperature runs before
     * thirst, so clearing its heat slowness never removes the slowness that thirst applies.
     */
    @Override
    public void onInitialize() {
        LOGGER.info("[CarbonBudget] 初始化碳收支模拟系统…");

        // 1. 加载配置
        CarbonBudgetConfig.get();

        // 2. 注册自定义方块与物品（必须在注册表冻结前完成）
        CarbonBudgetBlocks.register();

        // 3. 注册指令系统
        CarbonCommand.register();

        // 4. 注册燃料配置热重载监听
        FuelRegistry.registerReloadListener();

        // 5. 注册网络载荷类型（S2C）—— 必须在任何 send 调用之前完成
        PayloadTypeRegistry.playS2C().register(CarbonSyncPayload.ID, CarbonSyncPayload.CODEC);

        // 6. 注册挖掘排放监听
        BlockBreakEmissions.register();

        // 7. 气候管理（每服务端 tick 推进一次）
        ServerTickEvents.END_SERVER_TICK.register(ClimateManager::onServerTick);

        // 8. 体感温度引擎
        ServerTickEvents.END_SERVER_TICK.register(TemperatureManager::onServerTick);

        // 9. 饮水模型
        ServerTickEvents.END_SERVER_TICK.register(ThirstManager::onServerTick);

        // 10. 玩家上下线：初始化/清理饮水与体感数据，并处理新手礼包
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // The three join hooks run in this order for each connecting player, so thirst and
            // temperature data already exist when StarterKit.onPlayerJoin runs.
            class_3222 player = handler.method_32311();
            ThirstManager.onPlayerJoin(player);
            TemperatureManager.onPlayerJoin(player);
            StarterKit.onPlayerJoin(player, server);
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            // Leave cleanup mirrors only the thirst and temperature join hooks; StarterKit
            // receives no leave call here.
            ThirstManager.onPlayerLeave(player);
            TemperatureManager.onPlayerLeave(player);
        });

        // 11. 反馈控制器
        ServerTickEvents.END_SERVER_TICK.register(ExtremeWeatherController::onServerTick);
        // These tick after ClimateManager, TemperatureManager and ThirstManager, so each
        // controller sees the climate state already advanced for the current tick.
        ServerTickEvents.END_SERVER_TICK.register(CropController::onServerTick);
        ServerTickEvents.END_SERVER_TICK.register(AnimalImpactController::onServerTick);
        ServerTickEvents.END_SERVER_TICK.register(TyphoonController::onServerTick);

        // 12. 使用物品时交由饮水模型处理下蹲右键交互（不拦截原有行为）
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // The crouch check runs only as a side effect; the lambda returns the same result on
            // every call, whether or not the player is a class_3222.
            if (player instanceof class_3222 sp) {
                ThirstManager.onCrouchRightClick(sp);
            }
            return class_1271.method_22430(class_1799.field_8037);
        });

        // 12b. 喂食繁殖物品时交由牲畜影响判定：炎热或白天露天日晒时取消繁殖
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) ->
                entity instanceof class_1429 animal && animal.method_6481(player.method_5998(hand))
                        && world instanceof class_3218 serverWorld
                        && AnimalImpactController.shouldBlockBreed(serverWorld, entity.method_24515())
                        ? class_1269.field_5814 : class_1269.field_5811);

        // 13. 主世界加载时初始化新手礼包
        ServerWorldEvents.LOAD.register((server, world) -> {
            // Only the world whose key equals class_1937.field_25179 initialises the starter kit;
            // the check runs on every load event, so it fires again if that world is loaded again.
            if (world.method_27983() == class_1937.field_25179) {
                StarterKit.init(server);
            }
        });

        // 14. 世界卸载时清理热源追踪
        ServerWorldEvents.UNLOAD.register((server, world) -> {
            // Runs for every world that unloads, not only the one checked on load, so heat-source
            // entries for any dimension are dropped with it.
            HeatSourceTracker.clearWorld(world);
        });

        // 15. 服务器停止时清空反馈控制器的静态状态，下一个世界从头开始
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            // SERVER_STOPPED fires after the server has stopped ticking, so no tick handler
            // touches these controllers while their static state is cleared.
            TyphoonController.reset();
            ExtremeWeatherController.reset();
            CropController.reset();
        });

        LOGGER.info("[CarbonBudget] 就绪。坚持『引导而非惩罚』——"
                + " 一切环境变化皆可逆。");
    }
}
