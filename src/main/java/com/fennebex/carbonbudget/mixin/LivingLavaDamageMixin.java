/*
 * Rescales the damage amount at the start of LivingEntity#damage, and only for sources matching
 * class_8111.field_42338.
 */
package com.fennebex.carbonbudget.mixin;

import com.fennebex.carbonbudget.config.CarbonBudgetConfig;
import com.fennebex.carbonbudget.enchant.CarbonEnchantments;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * 冷却魔咒：抵御岩浆伤害。
 * <p>
 * 钩住 LivingEntity#damage(DamageSource, float)，拦截岩浆伤害。
 * 使用 {@code @ModifyVariable(... ordinal = 0)} 在方法体执行前按冷却等级缩放 amount：
 * 倍率为配置值，每多一级再除以 1.3。
 */
@Mixin(class_1309.class)
public abstract class LivingLavaDamageMixin {

    @ModifyVariable(
            method = "damage(Lnet/minecraft/entity/damage/DamageSource;F)Z",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0
    )
    private float carbonbudget$reduceLavaDamage(float amount, class_1282 source, float originalAmount) {
        if (!source.method_49708(class_8111.field_42338)) {
            return amount;
        }
        // A level of zero or less leaves the amount unchanged.
        int coolingLv = CarbonEnchantments.getCoolingLevel((class_1309) (Object) this);
        if (coolingLv > 0) {
            // Level 1 uses the configured multiplier as is, and each further level divides by 1.3.
            // For example, a multiplier of 0.5 at level 3 is 0.5 / 1.69 ≈ 0.296, so 10 damage
            // becomes about 2.96.
            double multiplier = CarbonBudgetConfig.get().coolingLavaDamageMultiplier / Math.pow(1.3, coolingLv - 1);
            return (float) (amount * multiplier);
        }
        return amount;
    }
}
