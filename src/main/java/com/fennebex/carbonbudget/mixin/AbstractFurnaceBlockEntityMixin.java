/*
 * Hooks the start of the furnace-family tick so that each server-side tick refreshes that
 * furnace's entry in HeatSourceTracker. An unlit furnace is unregistered. A lit one is registered
 * with a strength equal to the fuel coefficient times the furnace type multiplier.
 */
package com.fennebex.carbonbudget.mixin;

import com.fennebex.carbonbudget.config.CarbonBudgetConfig;
import com.fennebex.carbonbudget.core.HeatSourceTracker;
import com.fennebex.carbonbudget.emission.FuelRegistry;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3720;
import net.minecraft.class_3723;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 钩住熔炉系方块实体的 tick 方法：已点燃时登记为热源（强度 = 燃料系数 × 炉型倍率），
 * 未点燃时注销。
 */
@Mixin(class_2609.class)
public abstract class AbstractFurnaceBlockEntityMixin {

    @Inject(
            method = "tick(Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/BlockState;Lnet/minecraft/block/entity/AbstractFurnaceBlockEntity;)V",
            at = @At("HEAD")
    )
    private static void carbonbudget$onFurnaceTick(class_1937 world, class_2338 pos, class_2680 state,
                                                   class_2609 be, CallbackInfo ci) {
        // Client-side worlds are ignored, because the tracker is keyed by the server world.
        if (!(world instanceof class_3218 serverWorld)) {
            return;
        }

        // A state that lacks the property counts as unlit and is unregistered.
        boolean lit = state.method_28498(class_2741.field_12548)
                && state.method_11654(class_2741.field_12548);
        if (!lit) {
            HeatSourceTracker.unregister(serverWorld, pos);
            return;
        }

        CarbonBudgetConfig cfg = CarbonBudgetConfig.get();
        double typeMultiplier = 1.0;
        // Only class_3720 and class_3723 get configured multipliers; any other furnace type keeps
        // 1.0.
        if (be instanceof class_3720) {
            typeMultiplier = cfg.blastFurnaceMultiplier;
        } else if (be instanceof class_3723) {
            typeMultiplier = cfg.smokerMultiplier;
        }

        // 槽位 1 为燃料槽
        class_1799 fuel = be.method_5438(1);
        // An empty slot uses furnaceEmptyFuelFallback. Otherwise the registry gives the
        // coefficient, so coefficient 1.2 in a furnace with multiplier 2.0 registers 2.4.
        double fuelCoefficient = fuel.method_7960()
                ? cfg.furnaceEmptyFuelFallback
                : FuelRegistry.coefficientFor(fuel);

        HeatSourceTracker.register(serverWorld, pos, fuelCoefficient * typeMultiplier);
    }
}
