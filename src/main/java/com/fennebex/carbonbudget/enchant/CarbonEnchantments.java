/*
 * Reports how strongly an entity carries two enchantments that are looked up by ID on every call;
 * nothing is cached. Each level query resolves the enchantment from the server's registry, turns
 * it back into a registry entry, and then reads the entity's stacks with that entry.
 * getCoolingLevel keeps the highest level found across the stacks returned by method_5661.
 * getQuenchLevel reads a single equipment slot. Each has* method is that level being above 0.
 */
package com.fennebex.carbonbudget.enchant;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Holder for the mod's enchantments.
 * <p>
 * Lookup is done at runtime from the enchantment registry; if the
 * datapack does not register {@code carbonbudget:cooling} or
 * {@code carbonbudget:quench}, there is no effect. The level helpers
 * ({@link #getCoolingLevel(class_1309)}) read 0 in that case.
 */
public final class CarbonEnchantments {
    private CarbonEnchantments() {}

    // 新加的两个附魔 ID
    private static final class_2960 COOLING_ID = class_2960.method_60655("carbonbudget", "cooling");
    /**
     * Both IDs are resolved again on each level query.
     */
    private static final class_2960 QUENCH_ID  = class_2960.method_60655("carbonbudget", "quench");

    /** 返回 null 表示注册表还没有此附魔（datapack 没注册 / data-gen 没准备好） */
    private static class_1887 resolve(MinecraftServer server, class_2960 id) {
        if (server == null) return null;
        class_2378<class_1887> reg = server.method_30611()
                                          .method_30530(class_7924.field_41265);
        // For an id the registry lacks, the callers treat the result as absent, because entryOf
        // turns a null enchantment into a null entry.
        return reg.method_10223(id);
    }

    /**
     * Converts the resolved enchantment into the registry entry that the level lookup takes. A
     * null server or null enchantment gives null, so each getter falls back to 0 with a single
     * check.
     */
    private static class_6880<class_1887> entryOf(MinecraftServer server, class_1887 ench) {
        if (server == null || ench == null) return null;
        return server.method_30611()
                     .method_30530(class_7924.field_41265)
                     .method_47983(ench);
    }

    // ------------------------------------------------------------------
    // cooling 附魔：取所有护甲槽中的最高等级
    // ------------------------------------------------------------------

    public static boolean hasCooling(class_1309 e) {
        return getCoolingLevel(e) > 0;
    }

    public static int getCoolingLevel(class_1309 e) {
        MinecraftServer server = e.method_5682();
        // An entity whose method_5682 gives null reads as level 0 instead of failing.
        if (server == null) return 0;
        class_1887 ench = resolve(server, COOLING_ID);
        class_6880<class_1887> entry = entryOf(server, ench);
        if (entry == null) return 0;
        // Starting at 0 means an entity with no enchanted stacks yields 0. For example, levels 0,
        // 2, 0, 1 give 2.
        int maxLv = 0;
        for (class_1799 stack : e.method_5661()) {
            int lv = class_1890.method_8225(entry, stack);
            if (lv > maxLv) maxLv = lv;
        }
        return maxLv;
    }

    // ------------------------------------------------------------------
    // quench 附魔：只读头盔上的等级
    // ------------------------------------------------------------------

    public static boolean hasQuench(class_1309 e) {
        return getQuenchLevel(e) > 0;
    }

    public static int getQuenchLevel(class_1309 e) {
        MinecraftServer server = e.method_5682();
        if (server == null) return 0;
        class_1887 ench = resolve(server, QUENCH_ID);
        class_6880<class_1887> entry = entryOf(server, ench);
        if (entry == null) return 0;
        // Only the field_6169 slot is read, so quench on any other stack reads 0.
        class_1799 helmet = e.method_6118(class_1304.field_6169);
        return class_1890.method_8225(entry, helmet);
    }
}
