/*
 * Loads per-item CO₂ coefficients from the carbonbudget fuels file. A synchronous reload listener,
 * registered through Fabric's resource manager helper, rebuilds the coefficients on every resource
 * reload. Lookups then map an item's registry id to its coefficient, or fall back to a shared
 * default. The map and the default are static, so every caller sees the result of the latest
 * reload.
 */
package com.fennebex.carbonbudget.emission;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fennebex.carbonbudget.CarbonBudget;
import com.fennebex.carbonbudget.config.CarbonBudgetConfig;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_7923;

/**
 * Registry of per-item "CO₂ per unit of fuel" coefficients, loaded from {@code data/carbonbudget/carbon/fuels.json}.
 *
 * <p>Items without an entry use the default coefficient, which starts from the configured empty-fuel fallback
 * and can be overridden by the file's {@code default} value. Data packs can change the coefficients.
 */
public final class FuelRegistry {

    private FuelRegistry() {}

    private static final Gson GSON = new Gson();
    private static final class_2960 FILE_ID =
            class_2960.method_60655("carbonbudget", "carbon/fuels.json");

    private static final Map<class_2960, Double> COEFFICIENTS = new HashMap<>();
    /**
     * This default of 0.5 is used only until the first load. Each load resets it to the configured
     * fallback before reading files, so a reload whose files have no default key does not keep a
     * value from an earlier reload.
     */
    private static double defaultCoefficient = 0.5;

    public static void registerReloadListener() {
        ResourceManagerHelper.get(class_3264.field_14190)
                .registerReloadListener(new SimpleSynchronousResourceReloadListener() {
                    @Override
                    public class_2960 getFabricId() {
                        return class_2960.method_60655("carbonbudget", "fuels");
                    }

                    @Override
                    public void method_14491(class_3300 manager) {
                        FuelRegistry.load(manager);
                    }
                });
    }

    private static void load(class_3300 manager) {
        // Clearing first means an id that no file lists any more loses its old coefficient after a
        // reload.
        COEFFICIENTS.clear();
        defaultCoefficient = CarbonBudgetConfig.get().furnaceEmptyFuelFallback;
        List<class_3298> resources = manager.method_14489(FILE_ID);
        // Later resources override values from earlier ones
        for (class_3298 resource : resources) {
            // The manager returns every resource under this id, in order. For example, if one pack
            // maps minecraft:coal to 1.0 and a later pack maps it to 2.0, coal ends at 2.0.
            try (Reader reader = new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
                JsonObject root = GSON.fromJson(reader, JsonObject.class);
                if (root == null) continue;
                if (root.has("default")) {
                    defaultCoefficient = root.get("default").getAsDouble();
                }
                if (root.has("coefficients") && root.get("coefficients").isJsonObject()) {
                    JsonObject coefs = root.getAsJsonObject("coefficients");
                    for (Map.Entry<String, JsonElement> e : coefs.entrySet()) {
                        // method_12829 returns null for a key that is not a valid id, so such keys
                        // are skipped without failing the rest of the file.
                        class_2960 id = class_2960.method_12829(e.getKey());
                        if (id == null) continue;
                        COEFFICIENTS.put(id, e.getValue().getAsDouble());
                    }
                }
            } catch (Exception ex) {
                // A malformed file or a non-numeric value stops reading that resource only.
                // Entries it already stored stay in the map, and later resources still load.
                CarbonBudget.LOGGER.error("[CarbonBudget] 解析燃料系数失败: {}", FILE_ID, ex);
            }
        }
        CarbonBudget.LOGGER.info("[CarbonBudget] 已加载 {} 项燃料系数(default={})",
                COEFFICIENTS.size(), defaultCoefficient);
    }

    public static double coefficientFor(class_1792 item) {
        if (item == null) return defaultCoefficient;
        class_2960 id = class_7923.field_41178.method_10221(item);
        return COEFFICIENTS.getOrDefault(id, defaultCoefficient);
    }

    public static double coefficientFor(class_1799 stack) {
        // Null or empty stacks get the default coefficient instead of a per-item lookup.
        if (stack == null || stack.method_7960()) return defaultCoefficient;
        return coefficientFor(stack.method_7909());
    }

    public static double defaultCoefficient() {
        return defaultCoefficient;
    }
}
