package com.fennebex.carbonbudget.core.thirst;

import com.fennebex.carbonbudget.config.CarbonBudgetConfig;
import com.fennebex.carbonbudget.core.CarbonData;
import com.fennebex.carbonbudget.core.temperature.TemperatureManager;
import com.fennebex.carbonbudget.enchant.CarbonEnchantments;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3486;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

/**
 * Player thirst manager:
 * - High overworld CO₂ accelerates thirst depletion.
 * - Being submerged, potions, milk and crouch-refilling near water restore thirst; honey and food reduce it.
 * - High CO₂ or low thirst applies slowness / mining fatigue; very low thirst deals periodic damage.
 */
public final class ThirstManager {

    private ThirstManager() {}

    /**
     * Current thirst per player UUID. A missing entry reads as thirstMax everywhere, so a player
     * without an entry counts as fully hydrated.
     */
    private static final Map<UUID, Float> THIRST = new ConcurrentHashMap<>();

    /**
     * Thirst override: player UUID → fixed thirst level.
     * If present, it replaces natural decline and consumption changes every tick.
     */
    private static final Map<UUID, Float> THIRST_OVERRIDE = new ConcurrentHashMap<>();

    /** Crouch refill cooldown: the player's age at the last refill. */
    private static final Map<UUID, Integer> LAST_REFILL_AGE = new ConcurrentHashMap<>();

    /** Server tick of the last thirst damage per player. */
    private static final Map<UUID, Integer> LAST_THIRST_DAMAGE_TICK = new ConcurrentHashMap<>();


    public static void onPlayerJoin(class_3222 player) {
        if (!CarbonBudgetConfig.get().thirstEnabled) return;
        // putIfAbsent keeps an existing value. Because leaving removes the entry, a rejoining
        // player starts again at thirstMax.
        THIRST.putIfAbsent(player.method_5667(), (float) CarbonBudgetConfig.get().thirstMax);
    }

    public static void onPlayerLeave(class_3222 player) {
        THIRST.remove(player.method_5667());
        THIRST_OVERRIDE.remove(player.method_5667());
    }

    public static float getThirst(class_3222 player) {
        return THIRST.getOrDefault(player.method_5667(), (float) CarbonBudgetConfig.get().thirstMax);
    }

    /* ---------------------------------------------------------------
     * Thirst override API
     * --------------------------------------------------------------- */

    /** Locks the player's thirst to the given value, clamped to [0, thirstMax]. */
    public static void setThirstOverride(class_3222 player, float value) {
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        float v = Math.max(0f, Math.min((float) cfg.thirstMax, value));
        THIRST_OVERRIDE.put(player.method_5667(), v);
        // Also update the current value so decay resumes from it once the override is cleared.
        THIRST.put(player.method_5667(), v);
    }

    /** Cancel override */
    public static void clearThirstOverride(class_3222 player) {
        THIRST_OVERRIDE.remove(player.method_5667());
    }

    /** Is the player's thirst locked by an override? */
    public static boolean hasThirstOverride(class_3222 player) {
        return THIRST_OVERRIDE.containsKey(player.method_5667());
    }

    /**
     * Thirst status probe: true if the overworld CO₂ concentration is at or above the feedback threshold
     * or the thirst value is below the "low" threshold.
     */
    public static boolean isThirsty(class_3222 player) {
        if (player == null || player.method_5682() == null) return false;
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        // CO₂ is always read from the overworld's data, whatever dimension the player is in.
        boolean highCo2 = CarbonData.get(player.method_5682().method_30002()).getPpm()
                >= cfg.feedbackThresholdPpm;
        // Example: thirstMax 20 and thirstLowFraction 0.3 count as low below 6.
        boolean low = getThirst(player) < (cfg.thirstMax * cfg.thirstLowFraction);
        return highCo2 || low;
    }

    /** Called every server tick. */
    public static void onServerTick(MinecraftServer server) {
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        if (!cfg.thirstEnabled) return;

        double ppm = CarbonData.get(server.method_30002()).getPpm();
        boolean highCo2 = ppm >= cfg.feedbackThresholdPpm;
        // Per-tick decay = thirstDecayPerSecond / 20
        float baseDecay = (float) (cfg.thirstDecayPerSecond / 20.0);

        float lowLevel = (float) (cfg.thirstMax * cfg.thirstLowFraction);

        for (class_3222 player : server.method_3760().method_14571()) {
            // Override lock: keep the locked value (no decline), but still apply penalty effects under high CO₂ or low thirst
            if (THIRST_OVERRIDE.containsKey(player.method_5667())) {
                // The locked value is copied back into THIRST every tick. Any add or remove from
                // drinking or eating is undone on the next tick.
                float locked = THIRST_OVERRIDE.get(player.method_5667());
                THIRST.put(player.method_5667(), locked);
                if (cfg.thirstApplyEffect && (highCo2 || locked < lowLevel)) {
                    applyThirstEffects(player);
                }
                continue;
            }
            float cur = THIRST.getOrDefault(player.method_5667(), (float) cfg.thirstMax);

            // Being submerged skips every decay multiplier below. Recovery is then the only change
            // this tick.
            if (player.method_5869()) {
                // Recovery when submerged; no decay
                cur += (float) (cfg.thirstFromSubmergedPerSecond / 20.0);
            } else {
                float decay = baseDecay;
                if (highCo2) {
                    // High concentration environment accelerates dehydration
                    decay *= (float) cfg.thirstDecayHighMultiplier;
                }
                if (player.method_5624()) {
                    decay *= (float) cfg.thirstSprintMultiplier;
                }
                class_5321<class_1937> dimKey = player.method_37908().method_27983();
                // Registry keys are compared by identity. Only one dimension multiplier can apply,
                // and the biome multiplier stacks on top of it.
                if (dimKey == class_1937.field_25180) {
                    decay *= (float) cfg.thirstNetherMultiplier;
                } else if (dimKey == class_1937.field_25181) {
                    decay *= (float) cfg.thirstEndMultiplier;
                }
                class_6880<class_1959> biome = player.method_51469().method_23753(player.method_24515());
                if (isDesert(biome)) {
                    decay *= (float) cfg.thirstDesertMultiplier;
                } else if (isJungle(biome)) {
                    decay *= (float) cfg.thirstJungleMultiplier;
                }
                // Below the low level, the high decay multiplier applies once more
                if (cur < lowLevel) {
                    decay *= (float) cfg.thirstDecayHighMultiplier;
                }
                // Quench enchantment scales thirst decay by level
                int quenchLv = CarbonEnchantments.getQuenchLevel(player);
                if (quenchLv > 0) {
                    // Each extra level divides by 1.3. With quenchThirstMultiplier 0.8, level 1
                    // gives 0.8 and level 3 gives 0.8 / 1.69 ≈ 0.47.
                    double mult = cfg.quenchThirstMultiplier
                            / Math.pow(1.30, quenchLv - 1);
                    decay *= (float) mult;
                }
                cur -= decay;
            }
            // The clamp runs after both branches, so cur stays within [0, thirstMax].
            if (cur > cfg.thirstMax) cur = (float) cfg.thirstMax;
            if (cur < 0) cur = 0;
            THIRST.put(player.method_5667(), cur);

            // Effects are reapplied every qualifying tick, so the 60-tick duration keeps
            // refreshing. They fade within 3 seconds after the condition ends.
            if (cfg.thirstApplyEffect && (highCo2 || cur < lowLevel)) {
                applyThirstEffects(player);
            }

            // Thirst damage: below thirstMax * thirstDamageFraction, deal thirstDamageAmount
            // every thirstDamageIntervalTicks.
            float damageThreshold = (float) (cfg.thirstMax * cfg.thirstDamageFraction);
            if (cur < damageThreshold && cur >= 0f) {
                // A missing entry means tick 0. Once the server tick count reaches the interval,
                // the first tick below the threshold deals damage at once.
                int lastDmg = LAST_THIRST_DAMAGE_TICK.getOrDefault(player.method_5667(), 0);
                if (server.method_3780() - lastDmg >= cfg.thirstDamageIntervalTicks) {
                    player.method_5643(player.method_51469().method_48963().method_48830(),
                            cfg.thirstDamageAmount);
                    LAST_THIRST_DAMAGE_TICK.put(player.method_5667(), server.method_3780());
                }
            } else {
                // Clearing the entry after recovery lets the next drop below the threshold damage
                // immediately, with no wait for the interval.
                LAST_THIRST_DAMAGE_TICK.remove(player.method_5667());
            }
        }
    }

    private static void applyThirstEffects(class_3222 player) {
        // Both effects last 60 ticks (3 s) at the lowest amplifier. They are flagged ambient, hide
        // particles and show the icon.
        player.method_6092(new class_1293(
                class_1294.field_5909, 60, 0, true, false, true));
        player.method_6092(new class_1293(
                class_1294.field_5901, 60, 0, true, false, true));
    }

    private static boolean isDesert(class_6880<class_1959> biome) {
        return biome.method_40225(class_1972.field_9424)
            || biome.method_40225(class_1972.field_9415)
            || biome.method_40225(class_1972.field_9443)
            || biome.method_40225(class_1972.field_35110);
    }

    private static boolean isJungle(class_6880<class_1959> biome) {
        return biome.method_40225(class_1972.field_9417)
            || biome.method_40225(class_1972.field_9440)
            || biome.method_40225(class_1972.field_35118);
    }

    private static boolean isInOrNearWater(class_3222 player) {
        class_1937 world = player.method_37908();
        class_2338 base = player.method_24515();
        // This checks all 27 positions in the 3×3×3 cube centred on the player's block position,
        // feet included.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (world.method_8316(base.method_10069(dx, dy, dz)).method_15767(class_3486.field_15517)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /* ---------------------------------------------------------------
     * Crouch-right-click water refill near water.
     * Limited by a cooldown of {@code thirstCrouchCooldownTicks}, measured in player age.
     * --------------------------------------------------------------- */

    public static void onCrouchRightClick(class_3222 player) {
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        if (!cfg.thirstEnabled) return;
        if (!player.method_5715()) return;
        if (!isInOrNearWater(player)) return;
        UUID id = player.method_5667();
        int age = player.field_6012;
        // The -10000 default lets the first refill pass any cooldown up to age + 10000 ticks.
        int last = LAST_REFILL_AGE.getOrDefault(id, -10000);
        // An age below the stored one belongs to a new player entity (respawn or rejoin), whose age
        // restarts at zero, so it passes the cooldown.
        if (age >= last && age - last < cfg.thirstCrouchCooldownTicks) return;
        // The age is recorded before adding, so the cooldown starts even when thirst is already
        // full.
        LAST_REFILL_AGE.put(id, age);
        add(player, (float) cfg.thirstCrouchRefill);
    }

    /* ---------------------------------------------------------------
     * Consumable hydration feedback:
     * potions and milk → restore thirst; honey → dehydration penalty; other food → dehydration penalty.
     * --------------------------------------------------------------- */

    public static void onConsume(class_3222 player, class_1799 stack) {
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        if (!cfg.thirstEnabled || stack == null || stack.method_7960()) return;
        class_1792 item = stack.method_7909();
        // The potion component is checked first. A stack with it counts as a potion even if it is
        // also milk, honey or food.
        if (stack.method_57826(class_9334.field_49651)) {
            add(player, (float) cfg.thirstFromPotion);
        } else if (item == class_1802.field_8103) {
            add(player, (float) cfg.thirstFromMilk);
        } else if (item == class_1802.field_20417) {
            remove(player, (float) cfg.thirstHoneyPenalty);
        } else if (stack.method_57824(class_9334.field_50075) != null) {
            float penalty;
            if (item == class_1802.field_8423) {
                penalty = (float) cfg.thirstPenaltyCookie;
            } else if (item == class_1802.field_8229) {
                penalty = (float) cfg.thirstPenaltyBread;
            } else {
                penalty = (float) cfg.thirstPenaltyFood;
            }
            remove(player, penalty);
        }
    }

    /* ---------------------------------------------------------------
     * Internal thirst write helpers.
     * --------------------------------------------------------------- */

    private static void add(class_3222 player, float amount) {
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        float cur = THIRST.getOrDefault(player.method_5667(), (float) cfg.thirstMax);
        // Only the upper bound is clamped, so a negative amount could push thirst below 0. add
        // also ignores an override; the tick loop restores the locked value afterwards.
        cur += amount;
        if (cur > cfg.thirstMax) cur = (float) cfg.thirstMax;
        THIRST.put(player.method_5667(), cur);
        // Drinking cools the player in proportion to the amount restored
        TemperatureManager.adjustTemperature(player, -amount * (float) cfg.thirstDrinkCoolFactor);
    }

    private static void remove(class_3222 player, float amount) {
        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        float cur = THIRST.getOrDefault(player.method_5667(), (float) cfg.thirstMax);
        cur -= amount;
        // Only the lower bound is clamped here. Cooling is applied only in add.
        if (cur < 0f) cur = 0f;
        THIRST.put(player.method_5667(), cur);
    }


}
