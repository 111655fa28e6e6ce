package com.fennebex.carbonbudget.mixin;

import com.fennebex.carbonbudget.core.thirst.ThirstManager;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 物品使用完成（如喝完饮料）后触发的反应。
 * <p>
 * 钩住物品栈的 finishUsing(World, LivingEntity)，remap=false：直接以中间名注入。
 * <p>
 * 本 Mixin 把玩家与物品栈转发给 {@link ThirstManager#onConsume} 处理效果。
 * 使用者不是 ServerPlayerEntity（如生物）时直接跳过。
 */
@Mixin(class_1799.class)
public abstract class ItemFinishUsingMixin {

    /**
     * Injected at HEAD, before the item's own finish logic runs. The stack seen here is still the
     * item being consumed, not what is left of it.
     */
    @Inject(method = "method_7910(Lnet/minecraft/class_1937;Lnet/minecraft/class_1309;)Lnet/minecraft/class_1799;",
            remap = false,
            at = @At("HEAD"))
    private void carbonbudget$onFinishUsing(class_1937 world,
                                             class_1309 user,
                                             CallbackInfoReturnable<class_1799> cir) {
        // Only class_3222 users pass. Mobs and any other living entities are skipped.
        if (!(user instanceof class_3222 player)) {
            return;
        }
        class_1799 stack = (class_1799) (Object) this;
        ThirstManager.onConsume(player, stack);
    }
}
