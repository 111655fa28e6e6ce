/*
 * Keeps a temperature for each player UUID, which onServerTick moves every tick toward a target.
 * The target is built from the carbon ppm that CarbonData reports for the world returned by
 * method_30002, plus offsets for dimension, biome, time of day, nearby blocks, weather,
 * enchantment level, water and height. onPlayerJoin seeds the maps, onPlayerLeave drops them, and
 * the public methods read or nudge the stored values between ticks. A value in TEMP_OVERRIDE wins
 * over every natural rule until it is cleared. The same tick also applies server-wide effects:
 * heat effects on non-player mobs, periodic damage to the types in isAquatic, removal of
 * class_1542 entities, and acid damage plus block replacement above a ppm threshold.
 */
package com.fennebex.carbonbudget.core.temperature;

import com.fennebex.carbonbudget.config.CarbonBudgetConfig;
import com.fennebex.carbonbudget.core.CarbonData;
import com.fennebex.carbonbudget.enchant.CarbonEnchantments;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 空气温度管理器。
 *
 * 按碳 PPM 基线 + 生物群系 + 天气 + 时间 + 海拔 + 体表状态（燃烧/岩浆/树荫/水/冰雪/热源）
 * 维护每个玩家的体感温度。
 * 温度锁定：可设置固定温度，禁止自然波动。
 * 高温 → 热效果 / 热伤害；全局高温时生物受热，水栖生物热致死
 * 高 PPM → 海洋酸化伤害 / 珊瑚死亡
 */
public final class TemperatureManager {

    private TemperatureManager() {}

    /**
     * Smoothed temperature per player; onServerTick writes it each tick, and readers fall back to
     * temperatureBaseC when the UUID has no entry yet.
     */
    private static final Map<UUID, Float> TEMP = new ConcurrentHashMap<>();
    /**
     * Last heat-source scan result per player, refreshed only on ticks that reach the scan.
     */
    private static final Map<UUID, Boolean> NEAR_HEAT = new ConcurrentHashMap<>();
    /**
     * While a UUID is present here, onServerTick copies its value into TEMP and skips every
     * natural rule for that player.
     */
    private static final Map<UUID, Float> TEMP_OVERRIDE = new ConcurrentHashMap<>(); // 锁定温度
    /**
     * Server tick of the last heat damage per player; a missing entry reads as 0, and the entry is
     * removed once the temperature falls below the damage threshold.
     */
    private static final Map<UUID, Integer> LAST_DAMAGE_TICK = new ConcurrentHashMap<>();

    // 掉落物清理计时，仅在服务器 Tick 中更新
    private static int cleanLootTickCounter = 0;

    // 珊瑚死亡计时
    private static int acidOceanCoralTick = 0;
    // 水栖生物热致死计时
    private static int aquaticDeathTickCounter = 0;

    /**
     * Blocks that count as heat sources by type alone. The first three entries are also handled
     * earlier in scanNearHeatSource, which returns or continues before this set is consulted, so
     * for them the set never decides.
     */
    private static final java.util.Set<net.minecraft.class_2248> HEAT_BLOCKS = new java.util.HashSet<>();
    static {
        HEAT_BLOCKS.add(net.minecraft.class_2246.field_10181);
        HEAT_BLOCKS.add(net.minecraft.class_2246.field_16333);
        HEAT_BLOCKS.add(net.minecraft.class_2246.field_16334);
        HEAT_BLOCKS.add(net.minecraft.class_2246.field_10036);
        HEAT_BLOCKS.add(net.minecraft.class_2246.field_22089);
        HEAT_BLOCKS.add(net.minecraft.class_2246.field_10092);
        HEAT_BLOCKS.add(net.minecraft.class_2246.field_17350);
        HEAT_BLOCKS.add(net.minecraft.class_2246.field_23860);
        HEAT_BLOCKS.add(net.minecraft.class_2246.field_10336);
        HEAT_BLOCKS.add(net.minecraft.class_2246.field_10099);
        HEAT_BLOCKS.add(net.minecraft.class_2246.field_16541);
        HEAT_BLOCKS.add(net.minecraft.class_2246.field_22110);
    }

    // ---------- 玩家生命周期 ----------

    public static void onPlayerJoin(net.minecraft.class_3222 player) {
        // Seeds TEMP with the ppm-adjusted ambient value instead of the plain base, so a new
        // player does not have to drift up to it; putIfAbsent keeps any value already stored.
        if (!CarbonBudgetConfig.get().temperatureEnabled) return;
        TEMP.putIfAbsent(player.method_5667(),
                (float) ambientTemperature(CarbonBudgetConfig.get(),
                        CarbonData.get(player.method_5682().method_30002()).getPpm()));
        NEAR_HEAT.putIfAbsent(player.method_5667(), false);
    }

    public static void onPlayerLeave(net.minecraft.class_3222 player) {
        // Removes the smoothed value, heat flag and lock, so a returning player is seeded again by
        // onPlayerJoin.
        TEMP.remove(player.method_5667());
        NEAR_HEAT.remove(player.method_5667());
        TEMP_OVERRIDE.remove(player.method_5667());
    }

    // ---------- 公开 API ----------

    public static float getTemperature(net.minecraft.class_3222 player) {
        // Uses the same fallback as the tick, so callers see temperatureBaseC for a player whose
        // first tick has not run yet.
        return TEMP.getOrDefault(player.method_5667(), (float) CarbonBudgetConfig.get().temperatureBaseC);
    }

    /** 锁定玩家温度，绕过所有自然波动。 */
    public static void setTemperatureOverride(net.minecraft.class_3222 player, float temp) {
        // Writing TEMP as well makes the lock visible to getTemperature at once, before the next
        // tick copies it again.
        TEMP_OVERRIDE.put(player.method_5667(), temp);
        TEMP.put(player.method_5667(), temp);
    }

    /** 解除锁定温度。 */
    public static void clearTemperatureOverride(net.minecraft.class_3222 player) {
        // Only the lock is dropped; TEMP keeps the locked value, and the next tick smooths from
        // there toward the natural target.
        TEMP_OVERRIDE.remove(player.method_5667());
    }

    /** 是否锁定了温度。 */
    public static boolean hasTemperatureOverride(net.minecraft.class_3222 player) {
        return TEMP_OVERRIDE.containsKey(player.method_5667());
    }

    public static boolean isNearHeatSource(net.minecraft.class_3222 player) {
        return NEAR_HEAT.getOrDefault(player.method_5667(), false);
    }

    /** 调整某玩家温度，delta 正值升温，负值降温，结果限制在 -20 到 80 之间。 */
    public static void adjustTemperature(net.minecraft.class_3222 player, float delta) {
        // Example: at 75 with delta 10, the sum 85 is clamped to 80; at -15 with delta -10 it
        // becomes -20. For a locked player the result is overwritten by the lock on the next tick;
        // for others it is then smoothed toward the target.
        float cur = TEMP.getOrDefault(player.method_5667(), (float) CarbonBudgetConfig.get().temperatureBaseC);
        cur += delta;
        if (cur > 80f) cur = 80f;
        if (cur < -20f) cur = -20f;
        TEMP.put(player.method_5667(), cur);
    }

    // ---------- 扫描 ----------

    private static boolean scanNearHeatSource(net.minecraft.class_3222 player) {
        // Scans a cube of side 2r+1 around the player's block position and stops at the first
        // match; a radius of 3 means up to 343 block-state reads per player per tick.
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        if (!cfg.heatSourceEnabled) return false;
        net.minecraft.class_1937 world = player.method_37908();
        net.minecraft.class_2338 base = player.method_24515();
        int r = cfg.heatSourceRadius;

        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    net.minecraft.class_2338 p = base.method_10069(dx, dy, dz);
                    net.minecraft.class_2680 st = world.method_8320(p);
                    net.minecraft.class_2248 b = st.method_26204();
                    // 该方块本身即视为热源
                    if (b == net.minecraft.class_2246.field_10164) return true;
                    // For these three types the property test alone decides; when it fails,
                    // continue skips the HEAT_BLOCKS lookup that would otherwise accept them.
                    if (b == net.minecraft.class_2246.field_10181 || b == net.minecraft.class_2246.field_16333
                            || b == net.minecraft.class_2246.field_16334) {       // 这三种方块需处于点燃状态才算热源
                        if (st.method_28498(net.minecraft.class_2741.field_12548) && st.method_11654(net.minecraft.class_2741.field_12548)) return true;
                        continue;
                    }
                    if (HEAT_BLOCKS.contains(b)) return true;
                }
            }
        }
        return false;
    }

    // ---------- 环境温度 ----------

    public static double ambientTemperature(CarbonBudgetConfig cfg, double ppm) {
        // Linear in ppm: with base 15, baseline 280 and 0.01 per ppm, 420 ppm gives 15 + 140 ×
        // 0.01 = 16.4. Below the baseline the result drops under the base.
        return cfg.temperatureBaseC + (ppm - cfg.temperatureBaselinePpm) * cfg.temperaturePerPpm;
    }

    // ---------- Tick ----------

    public static void onServerTick(net.minecraft.server.MinecraftServer server) {
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        if (!cfg.temperatureEnabled) return;

        // This one value is shared by every player and by the server-wide checks below; globalHot
        // and the aquatic test use it without any per-player offsets.
        double ambient = ambientTemperature(cfg, CarbonData.get(server.method_30002()).getPpm());
        boolean globalHot = ambient >= cfg.temperatureHotThreshold;
        // The per-second rate is split over 20 ticks, and each tick closes that fraction of the
        // gap. For example, 0.5 per second gives 0.025, so moving from 20 toward 40 the next value
        // is 20.5.
        float tend = (float) (cfg.temperatureTendPerSecond / 20.0);

        for (net.minecraft.class_3222 player : server.method_3760().method_14571()) {
            // 锁定温度：跳过所有自然波动，直接设锁定值
            if (TEMP_OVERRIDE.containsKey(player.method_5667())) {
                // The lock bypasses the clamp and the damage check, so no heat damage is dealt
                // while locked, however high the value.
                float locked = TEMP_OVERRIDE.get(player.method_5667());
                TEMP.put(player.method_5667(), locked);
                // 根据锁定温度施加/清除效果
                if (cfg.temperatureApplyEffect) {
                    if (locked >= cfg.temperatureHotThreshold) {
                        applyHeat(player);
                    } else {
                        clearHeat(player);
                    }
                }
                continue;
            }

            float cur = TEMP.getOrDefault(player.method_5667(), (float) cfg.temperatureBaseC);

            // 处于岩浆中强制 1000℃
            if (player.method_5771()) {
                // Stored unclamped and without the damage check. On the first tick after this case
                // ends, smoothing starts from 1000 and the clamp then cuts the result to at most
                // 80.
                cur = 1000f;
                TEMP.put(player.method_5667(), cur);
                if (cfg.temperatureApplyEffect) applyHeat(player);
                continue;
            }
            // 燃烧时使用配置的着火温度
            if (player.method_5809()) {
                // Like the branch above, this value skips the clamp and the damage check.
                cur = (float) cfg.temperatureOnFireC;
                TEMP.put(player.method_5667(), cur);
                if (cfg.temperatureApplyEffect) applyHeat(player);
                continue;
            }

            // 扫描周边热源块
            boolean nearHeat = scanNearHeatSource(player);
            // Because the three branches above continue before this line, the flag read by
            // isNearHeatSource stays stale while any of them applies.
            NEAR_HEAT.put(player.method_5667(), nearHeat);

            double target = ambient;
            // 下界固定基准温度
            if (player.method_37908().method_27983() == net.minecraft.class_1937.field_25180) {
                // In this dimension the ppm-based ambient value is replaced rather than added to;
                // the offsets below still apply.
                target = cfg.temperatureNetherC;
            }

            // 生物群系基础温度
            float biomeT = player.method_51469().method_23753(player.method_24515()).comp_349()
                    .method_8712();
            // 以 0.8 为基准按比例换算
            target += (biomeT - 0.8) * cfg.temperatureBiomeScale;

            // 日夜波动
            long tod = player.method_37908().method_8532() % 24000L;
            // tod runs from 0 to 23999, so the sine is 1 at 6000 and adds the full amplitude, is
            // -1 at 18000 and subtracts it, and adds nothing at 0 and 12000.
            double dayFactor = Math.sin(tod / 24000.0 * 2 * Math.PI);
            target += dayFactor * cfg.temperatureTimeAmplitude;

            // 热源加成
            if (nearHeat) target += cfg.heatSourceTempBoost;
            // 冷却附魔降温
            int coolingLv = CarbonEnchantments.getCoolingLevel(player);
            // Level 1 subtracts the base reduction, and level 3 subtracts 1.3² = 1.69 times it; a
            // level of 0 or less changes nothing.
            if (coolingLv > 0) {
                // 降温量 = 基础值 * 1.3^(等级-1)
                double coolingReduction = cfg.coolingTempReduction * Math.pow(1.3, coolingLv - 1);
                target -= coolingReduction;
            }
            // 按玩家错开相位的周期波动
            target += Math.sin((server.method_3780() + (player.method_5667().getLeastSignificantBits() & 0xFFFF)) * 0.05)
                    * cfg.temperatureFluctuationAmplitude;
            // 水中降温
            if (player.method_5869() || player.method_5799()) {
                target -= cfg.temperatureWaterCoolOffset;
            }
            // 冰雪附近降温
            if (isNearIceSnow(player)) {
                // Ice or snow caps the target instead of subtracting from it, so a target already
                // below temperatureCoolTargetC is left as it is.
                target = Math.min(target, cfg.temperatureCoolTargetC);
            }
            // 降水：下雪与下雨两套降温
            if (player.method_37908().method_8419() && player.method_37908().method_8311(player.method_24515())) {
                // Both the world check and the position check must pass. The type is read at the
                // player's position, and any type other than the two compared below changes
                // nothing.
                net.minecraft.class_1959.class_1963 precipitation = player.method_37908().method_23753(player.method_24515())
                        .comp_349().method_48162(player.method_24515());
                if (precipitation == net.minecraft.class_1959.class_1963.field_9383) {
                    target -= cfg.temperatureSnowCoolOffset; // 下雪
                } else if (precipitation == net.minecraft.class_1959.class_1963.field_9382) {
                    target -= cfg.temperatureRainCoolOffset; // 下雨
                }
            }
            // 树荫
            if (isUnderTree(player)) target -= cfg.treeShadeCoolOffset;

            // 海拔降温
            int y = player.method_24515().method_10264();
            // Heights of 0 or less give no cooling. With temperatureAltitudeMaxY at 320, y 160
            // subtracts half of temperatureAltitudeFactor, and any height from 320 up subtracts
            // all of it.
            if (y > 0) {
                double altFactor = Math.min(1.0, (double) y / cfg.temperatureAltitudeMaxY);
                target -= altFactor * cfg.temperatureAltitudeFactor;
            }

            // Every offset above acts on the target only; cur moves toward it by the tick fraction
            // and is then clamped to -20..80, the same range adjustTemperature uses.
            cur = (float) (cur + (target - cur) * tend);
            if (cur > 80f) cur = 80f;
            if (cur < -20f) cur = -20f;
            TEMP.put(player.method_5667(), cur);

            if (cfg.temperatureApplyEffect) {
                // Effects are reapplied each hot tick with a 60-tick duration, so they never run
                // out while the value stays hot, and they are removed once it drops below the
                // threshold.
                if (cur >= cfg.temperatureHotThreshold) applyHeat(player);
                else clearHeat(player);
            }

            if (cur >= cfg.temperatureDamageThresholdC) {
                // With no entry the last tick reads as 0, so the first hit comes at once when the
                // server tick count is at or past the interval; later hits are spaced by
                // temperatureDamageIntervalTicks.
                int lastTick = LAST_DAMAGE_TICK.getOrDefault(player.method_5667(), 0);
                if (server.method_3780() - lastTick >= cfg.temperatureDamageIntervalTicks) {
                    player.method_5643(player.method_51469().method_48963().method_48830(), cfg.temperatureDamageAmount);
                    LAST_DAMAGE_TICK.put(player.method_5667(), server.method_3780());
                }
            } else {
                // Removing the entry when cool means the next hot stretch is not delayed by an old
                // hit.
                LAST_DAMAGE_TICK.remove(player.method_5667());
            }
        }

        // ---- 生物受热效果 ----
        if (globalHot && cfg.temperatureApplyEffect) {
            // Runs only while the shared ambient value is hot. Players are excluded by the
            // class_1657 check, and mobs that pass isCoolingZone have the effects removed instead.
            for (net.minecraft.class_3218 world : server.method_3738()) {
                for (net.minecraft.class_1297 e : world.method_27909()) {
                    if (e instanceof net.minecraft.class_1309 le && !(e instanceof net.minecraft.class_1657)) {
                        if (isCoolingZone(le)) { clearHeat(le); continue; }
                        applyHeat(le);
                    }
                }
            }
        }

        // ---- 水栖生物热致死 ----
        aquaticDeathTickCounter++;
        // The counter advances every tick even when the threshold is not met, so this check runs
        // once per 100 ticks, and each matching entity takes 100 damage at a time.
        if (aquaticDeathTickCounter >= 100) {
            aquaticDeathTickCounter = 0;
            if (ambient >= cfg.temperatureAquaticDeathThresholdC) {
                for (net.minecraft.class_3218 world : server.method_3738()) {
                    for (net.minecraft.class_1297 e : world.method_27909()) {
                        if (isAquatic(e)) {
                            e.method_5643(world.method_48963().method_48830(), 100f);
                        }
                    }
                }
            }
        }

        // ---- 掉落物清理 ----
        cleanLootTickCounter++;
        // The counter also advances every tick; with an interval of 0 or less the check passes on
        // every tick.
        if (cleanLootTickCounter >= cfg.aquaticLootCleanIntervalTicks) {
            cleanLootTickCounter = 0;
            int removed = 0;
            for (net.minecraft.class_3218 world : server.method_3738()) {
                // A copy, so the entity index is not changed while iterated.
                java.util.List<net.minecraft.class_1297> entities = new java.util.ArrayList<>();
                world.method_27909().forEach(entities::add);
                for (net.minecraft.class_1297 e : entities) {
                    // Only class_1542 entities that pass the method_5799 check are removed. The
                    // count covers all worlds, and one chat message goes to every player only when
                    // it is above zero.
                    if (e instanceof net.minecraft.class_1542 && e.method_5799()) {
                        e.method_31472();
                        removed++;
                    }
                }
            }
            if (removed > 0) {
                net.minecraft.class_2561 msg = net.minecraft.class_2561.method_43470(
                        "§e[CarbonBudget] §7水域掉落物已清理 §f" + removed + " §7个");
                for (net.minecraft.class_3222 player : server.method_3760().method_14571()) {
                    player.method_7353(msg, false);
                }
            }
        }

        // ---- 海洋酸化 + 珊瑚死亡 ----
        double ppm = CarbonData.get(server.method_30002()).getPpm();
        // Unlike the checks above, this gate uses raw ppm. While it holds, every living entity
        // passing either water check, players included, takes acidOceanDamagePerTick on every
        // tick.
        if (cfg.acidOceanEnabled && ppm >= cfg.acidOceanThresholdPpm) {
            // 水中生物持续扣血
            for (net.minecraft.class_3218 world : server.method_3738()) {
                for (net.minecraft.class_1297 e : world.method_27909()) {
                    if (e instanceof net.minecraft.class_1309 le && (le.method_5869() || le.method_5799())) {
                        le.method_5643(world.method_48963().method_48830(), cfg.acidOceanDamagePerTick);
                    }
                }
            }
            // 周期性替换主世界玩家附近的珊瑚类方块
            acidOceanCoralTick++;
            // acidOceanCoralTick advances only while the gate holds, so ticks below the threshold
            // do not count toward the interval.
            if (acidOceanCoralTick >= cfg.acidOceanCoralDeathIntervalTicks) {
                acidOceanCoralTick = 0;
                net.minecraft.class_3218 ow = server.method_30002();
                for (net.minecraft.class_3222 player : ow.method_18456()) {
                    net.minecraft.class_2338 ppos = player.method_24515();
                    // For each player in that world, 17 × 17 columns are checked, each at five
                    // heights from three below to one above the position method_8598 returns,
                    // which comes to 1445 reads per player.
                    int r = 8;
                    for (int dx = -r; dx <= r; dx++) {
                        for (int dz = -r; dz <= r; dz++) {
                            net.minecraft.class_2338 bp = ppos.method_10069(dx, 0, dz);
                            net.minecraft.class_2338 top = ow.method_8598(net.minecraft.class_2902.class_2903.field_13200, bp);
                            for (int dy = -3; dy <= 1; dy++) {
                                net.minecraft.class_2338 check = top.method_10069(0, dy, 0);
                                net.minecraft.class_2680 bs = ow.method_8320(check);
                                // Each branch replaces a matched state with the default state of a
                                // single block, using flag 2; the third branch matches one type
                                // only, and blocks outside all lists are left alone.
                                if (bs.method_27852(net.minecraft.class_2246.field_10339) || bs.method_27852(net.minecraft.class_2246.field_10134)
                                        || bs.method_27852(net.minecraft.class_2246.field_10618) || bs.method_27852(net.minecraft.class_2246.field_10169)
                                        || bs.method_27852(net.minecraft.class_2246.field_10125)) {
                                    ow.method_8652(check, net.minecraft.class_2246.field_10572.method_9564(), 2);
                                } else if (bs.method_27852(net.minecraft.class_2246.field_10079) || bs.method_27852(net.minecraft.class_2246.field_10427)
                                        || bs.method_27852(net.minecraft.class_2246.field_10551) || bs.method_27852(net.minecraft.class_2246.field_10005)
                                        || bs.method_27852(net.minecraft.class_2246.field_10053)) {
                                    ow.method_8652(check, net.minecraft.class_2246.field_10124.method_9564(), 2);
                                } else if (bs.method_27852(net.minecraft.class_2246.field_10476)) {
                                    ow.method_8652(check, net.minecraft.class_2246.field_10124.method_9564(), 2);
                                } else if (bs.method_27852(net.minecraft.class_2246.field_10629) || bs.method_27852(net.minecraft.class_2246.field_10000)
                                        || bs.method_27852(net.minecraft.class_2246.field_10516) || bs.method_27852(net.minecraft.class_2246.field_10464)
                                        || bs.method_27852(net.minecraft.class_2246.field_10309)) {
                                    ow.method_8652(check, net.minecraft.class_2246.field_10264.method_9564(), 2);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // ---------- 辅助 ----------

    private static boolean isAquatic(net.minecraft.class_1297 e) {
        // Entities of these five types take the periodic 100 damage once the ambient value reaches
        // the aquatic threshold.
        return e instanceof net.minecraft.class_1422
                || e instanceof net.minecraft.class_1477
                || e instanceof net.minecraft.class_1433
                || e instanceof net.minecraft.class_1481
                || e instanceof net.minecraft.class_5762;
    }

    private static boolean isUnderTree(net.minecraft.class_1309 e) {
        // Checks eleven positions straight up, from the position method_10084 returns to ten above
        // it, for any state in tag class_3481.field_15503; there is no sideways range.
        net.minecraft.class_2338 pos = e.method_24515().method_10084();
        for (int dy = 0; dy <= 10; dy++) {
            if (e.method_37908().method_8320(pos.method_10069(0, dy, 0))
                    .method_26164(net.minecraft.class_3481.field_15503)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isNearIceSnow(net.minecraft.class_1309 e) {
        net.minecraft.class_1937 world = e.method_37908();
        net.minecraft.class_2338 base = e.method_24515();
        // Reads a 5 × 5 × 5 cube, 125 positions, around the entity's block position; the first of
        // the seven listed types ends the scan.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dz = -2; dz <= 2; dz++) {
                    net.minecraft.class_2248 b = world.method_8320(base.method_10069(dx, dy, dz)).method_26204();
                    if (b == net.minecraft.class_2246.field_10295
                            || b == net.minecraft.class_2246.field_10225
                            || b == net.minecraft.class_2246.field_10384
                            || b == net.minecraft.class_2246.field_10110
                            || b == net.minecraft.class_2246.field_10491
                            || b == net.minecraft.class_2246.field_10477
                            || b == net.minecraft.class_2246.field_27879) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean isCoolingZone(net.minecraft.class_1309 e) {
        // Used only for the mob heat check; for players, water and ice act as offsets on the
        // target instead.
        return e.method_5869() || e.method_5799() || isNearIceSnow(e);
    }

    private static void applyHeat(net.minecraft.class_1309 e) {
        // Both effects last 60 ticks at amplifier 0; the tick loop reapplies them every tick while
        // the hot condition holds.
        e.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 60, 0, true, false, true));
        e.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, 60, 0, true, false, true));
    }

    private static void clearHeat(net.minecraft.class_1309 e) {
        // Removes both effect types outright, whether or not applyHeat added them.
        e.method_6016(net.minecraft.class_1294.field_5909);
        e.method_6016(net.minecraft.class_1294.field_5911);
    }
}
