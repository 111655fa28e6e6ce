/*
 * Runs a CO₂-driven typhoon event as static state advanced by onServerTick on every server tick.
 * While idle it counts ticks and, every typhoonCheckIntervalTicks, draws a random chance picked
 * from the overworld's ppm band; a hit calls start. start sets the active flag and an end tick
 * 48000 ahead, sets long storm weather on the field_25179 world, may raise sea level progress in
 * CarbonData, and messages every player. While active, each tick draws particle rings, and stop
 * ends the event once the end tick is reached. trigger and stopCommand are the manual paths, and
 * reset clears the event fields.
 */
package com.fennebex.carbonbudget.feedback;

import com.fennebex.carbonbudget.config.CarbonBudgetConfig;
import com.fennebex.carbonbudget.core.CarbonData;

import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * 台风事件控制器。
 * <p>
 * 触发概率依赖**当前 CO₂ 浓度档位**——污染越重概率越高：
 * <ul>
 *   <li>&lt; 1000 ppm：10%</li>
 *   <li>1000-2000：15%</li>
 *   <li>&gt;= 2000：40%</li>
 * </ul>
 * <p>
 * 台风持续 2 个 MC 日（48000 tick）。台风期间在主世界玩家周围生成粒子；
 * 可能引发洪水，使海平面进度上涨配置的格数。
 */
public final class TyphoonController {

    private TyphoonController() {
    }

    /** 累计检查时钟。 */
    private static int tickCounter = 0;
    /** 本次台风引发的海平面上涨量。 */
    private static double floodProgressAdded = 0.0;
    /** 台风是否激活中。 */
    private static boolean active = false;
    /** 台风结束的 server tick。 */
    private static long endServerTick = 0L;
    /** 一次台风 = 2 个 MC 日 = 48000 tick。 */
    private static final long TYPHOON_DURATION_TICKS = 48000L;

    /**
     * 主入口（每服务器 tick 调用）。
     */
    public static void onServerTick(MinecraftServer server) {
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        // With typhoons switched off in config, an active typhoon still runs to its end; only new
        // rolls are blocked.
        if (!cfg.typhoonEnabled && !active) {
            return;
        }

        if (active) {
            // 持续效果：渲染粒子
            renderParticles(server);
            // 检查结束
            long nowTick = server.method_3780();
            // Uses >= rather than == so the typhoon still ends even if the exact end tick is never
            // observed.
            if (nowTick >= endServerTick) {
                stop(server);
            }
            return;
        }

        // 非活跃状态：每 typhoonCheckIntervalTicks tick 掷一次骰子
        tickCounter++;
        // The counter only advances while idle and restarts at zero after each roll, so with an
        // interval of 1200 a roll happens on every 1200th idle tick. An interval of zero or less
        // rolls on every idle tick.
        if (tickCounter < cfg.typhoonCheckIntervalTicks) {
            return;
        }
        tickCounter = 0;

        class_3218 overworld = server.method_30002();
        double ppm = CarbonData.get(overworld).getPpm();

        // 概率随 CO₂ 档位单调递增
        double chance;
        // The bands are half-open. For example, 999 ppm gives 0.10, 1500 gives 0.15, and exactly
        // 2000 gives 0.40.
        if (ppm < 1000.0) {
            chance = 0.10;
        } else if (ppm < 2000.0) {
            chance = 0.15;
        } else {
            chance = 0.40;
        }

        // A typhoon starts only when the draw is below chance. With chance 0.15, a draw of 0.2
        // returns here and waits a full interval for the next roll.
        if (overworld.method_8409().method_43058() >= chance) {
            return;
        }

        start(server, cfg);
    }

    /**
     * 启动一次台风。
     */
    private static void start(MinecraftServer server, CarbonBudgetConfig cfg) {
        active = true;
        // The end is fixed when the typhoon starts, so later changes to the tick count cannot
        // lengthen it.
        endServerTick = server.method_3780() + TYPHOON_DURATION_TICKS;

        class_3218 overworld = server.method_30002();
        // 主世界天气改为持续雷雨
        for (class_3218 w : server.method_3738()) {
            // Only the world whose key is field_25179 gets the weather change, and it lasts the
            // same 48000 ticks as the event.
            if (w.method_27983() == class_1937.field_25179) {
                w.method_27910(0, (int) TYPHOON_DURATION_TICKS, true, true);
            }
        }

        // 按配置概率触发海平面上涨（洪水）
        boolean flood = overworld.method_8409().method_43058() < cfg.typhoonFloodChance;
        class_2561 warn = class_2561.method_43470("§c§l⚠ 台风来袭!"
                + (flood ? " §4可能引发洪水!" : ""));
        for (class_3222 p : server.method_3760().method_14571()) {
            p.method_7353(warn, false);
        }

        if (flood) {
            CarbonData data = CarbonData.get(overworld);
            // The rise is added to the current progress. For example, progress 3.0 with
            // typhoonFloodRiseBlocks 2.0 becomes 5.0.
            floodProgressAdded = cfg.typhoonFloodRiseBlocks;
            data.setSeaLevelProgress(data.getSeaLevelProgress() + floodProgressAdded);
            for (class_3222 p : server.method_3760().method_14571()) {
                p.method_7353(class_2561.method_43470("§4§l洪水!海平面上升 " + cfg.typhoonFloodRiseBlocks + " 格!"), false);
            }
        }
    }

    /**
     * 停止台风（自动或手动）。
     */
    private static void stop(MinecraftServer server) {
        // This guard makes repeated calls harmless. stopCommand calls it even when idle; then no
        // calm message is sent, only the command's own notice.
        if (!active) {
            return;
        }
        active = false;
        endServerTick = 0L;
        for (class_3222 p : server.method_3760().method_14571()) {
            p.method_7353(class_2561.method_43470("§a§l台风已平息。"), false);
        }
    }

    /**
     * `/carbon typhoon` 手动触发。
     */
    public static void trigger(MinecraftServer server) {
        // Refusing a second start keeps the running end tick intact and stops the flood roll from
        // being applied twice.
        if (active) {
            for (class_3222 p : server.method_3760().method_14571()) {
                p.method_7353(class_2561.method_43470("§e已有台风活跃,先 /carbon typhoon stop"), false);
            }
            return;
        }
        // The manual start skips both typhoonEnabled and the ppm chance, but start still rolls the
        // flood chance.
        start(server, CarbonBudgetConfig.get());
        for (class_3222 p : server.method_3760().method_14571()) {
            p.method_7353(class_2561.method_43470("§c[CarbonBudget] 已触发台风!"), false);
        }
    }

    /** `/carbon typhoon stop` 手动停止。 */
    public static void stopCommand(MinecraftServer server) {
        stop(server);
        for (class_3222 p : server.method_3760().method_14571()) {
            p.method_7353(class_2561.method_43470("§a[CarbonBudget] 台风已终止。"), false);
        }
    }

    public static void reset() {
        tickCounter = 0;
        floodProgressAdded = 0.0;
        active = false;
        endServerTick = 0L;
    }

    // ====================================================================
    // 台风粒子特效
    // ====================================================================

    private static int particleTick = 0;

    private static void renderParticles(MinecraftServer server) {
        particleTick++;
        // Particles are drawn once every 5 active ticks.
        if (particleTick < 5) {
            return;  // 每 5 tick 渲染一次
        }
        particleTick = 0;
        // 在每个主世界玩家周围半径 5 格的旋转环上生成粒子
        for (class_3218 world : server.method_3738()) {
            if (world.method_27983() != class_1937.field_25179) {
                continue;
            }
            for (class_3222 player : world.method_18456()) {
                class_243 pos = player.method_19538();
                double px = pos.field_1352;
                double py = pos.field_1351 + 1.0;
                double pz = pos.field_1350;
                long tick = server.method_3780();
                // tick % 360 is treated as degrees and multiplied by about π/180. Because drawing
                // happens every 5 ticks, the ring turns 5 degrees between draws; tick 90 gives
                // about 1.571 rad.
                double angleBase = (tick % 360) * 0.01745;
                for (int i = 0; i < 8; i++) {
                    // Adding about π/4 per step places the 8 points 45 degrees apart, a full
                    // circle of radius 5.
                    double a = angleBase + i * 0.7854;
                    double tx = px + Math.cos(a) * 5;
                    double tz = pz + Math.sin(a) * 5;
                    // Each point bobs up to 1.5 blocks above or below py, which is one block above
                    // the player's position.
                    double ty = py + Math.sin(a * 2 + tick * 0.05) * 1.5;
                    world.method_14199(class_2398.field_11204,
                            tx, ty, tz, 1, 0.05, 0.05, 0.05, 0.01);
                }
            }
        }
    }
}
