// Stand-in for Minecraft 1.21.1 LivingEntity (intermediary class_1309): health, status effects and equipment.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1309 extends class_1297 {
    private float health = 20f;
    final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    public class_1309(class_1937 world) {
        super(world);
    }

    public float method_6032() { return health; }

    /** isBaby */
    public boolean method_6109() { return false; }

    /** addStatusEffect */
    public boolean method_6092(class_1293 effect) {
        // Replaces an effect of that type; the game merges it with the existing one.
        effects.put(effect.method_5579(), effect);
        return true;
    }

    /** removeStatusEffect */
    public boolean method_6016(class_6880<class_1291> effect) {
        return effects.remove(effect) != null;
    }

    /** hasStatusEffect */
    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    /** getArmorItems: feet, legs, chest, head */
    public Iterable<class_1799> method_5661() {
        return List.of(method_6118(class_1304.field_6166), method_6118(class_1304.field_6172),
                method_6118(class_1304.field_6174), method_6118(class_1304.field_6169));
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    /** equipStack */
    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    /** getStackInHand */
    public class_1799 method_5998(class_1268 hand) {
        // The hand is ignored, so the main-hand slot is always returned.
        return method_6118(class_1304.field_6173);
    }

    /** damage: health falls by the amount; a mob at zero health is removed */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // No armour, effects or hurt cooldown apply, and a dead mob is removed at once.
        if (health <= 0f) return false;
        health = Math.max(0f, health - amount);
        if (health == 0f && !(this instanceof class_1657)) method_31472();
        return true;
    }

    @Override
    void tick() {
        super.tick();
        effects.values().removeIf(class_1293::tickDown);
    }
}
