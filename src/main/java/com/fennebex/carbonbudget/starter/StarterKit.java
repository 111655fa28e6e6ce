/*
 * Gives each player who joins, once per UUID, a written guide book plus two books enchanted with
 * "carbonbudget:cooling" and "carbonbudget:quench" at level 3, then broadcasts a server-wide
 * message. The static StarterState holds the set of UUIDs already served. init obtains that state
 * from server storage under STATE_NAME, and onPlayerJoin calls init itself if the state is still
 * null. StarterState writes the set as a string list under "StarterGiven", and fromNbt rebuilds
 * it, skipping entries that fail to parse.
 */
package com.fennebex.carbonbudget.starter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.class_9262;
import net.minecraft.class_9302;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

/**
 * 新玩家进服送玩家手册 + 清凉 III 附魔书 + 解渴 III 附魔书
 * 只给一次（按 UUID 存档，防止重复）
 */
public final class StarterKit {

    /**
     * Shared by every join; stays null until init runs, and all reads of given go through it.
     */
    private static StarterState state;
    private static final String STATE_NAME = "carbonbudget_starter";

    private StarterKit() {}

    public static void init(MinecraftServer server) {
        // StarterState::new supplies an empty set when nothing is stored yet, and fromNbt rebuilds
        // the set from saved NBT otherwise.
        state = server.method_30002().method_17983().method_17924(
                new class_18.class_8645<>(StarterState::new,
                        StarterState::fromNbt, null),
                STATE_NAME);
    }

    public static void onPlayerJoin(class_3222 player, MinecraftServer server) {
        // Covers a join that arrives before init was called explicitly.
        if (state == null) init(server);
        UUID uuid = player.method_5667();
        // A player already recorded gets no items and triggers no broadcast.
        if (state.given.contains(uuid)) return;

        // 1. 玩家手册
        class_1799 guide = createGuideBook();
        // 2. 清凉 III 附魔书
        class_1799 cooling = createEnchantedBook(server, "carbonbudget:cooling", 3);
        // 3. 解渴 III 附魔书
        class_1799 quench = createEnchantedBook(server, "carbonbudget:quench", 3);

        // Items go in a fixed order: guide, then cooling, then quench.
        player.method_31548().method_7398(guide);
        player.method_31548().method_7398(cooling);
        player.method_31548().method_7398(quench);

        // The UUID is recorded only after all three items are handed over, so any later join
        // returns at the contains check.
        state.given.add(uuid);
        state.method_80();

        // 全服广播
        server.method_3760().method_43514(class_2561.method_43470("§a§l[CarbonBudget] §7"
                        + player.method_5477().getString()
                        + " §f加入了气候挑战!已赠送:玩家手册 + 清凉 III + 解渴 III"),
                false);
    }

    /** 创建玩家手册 */
    private static class_1799 createGuideBook() {
        // Builds ten pages in reading order through page(), then attaches them, the title and the
        // author to the item in one component.
        class_1799 book = new class_1799(class_1802.field_8360);
        List<class_9262<class_2561>> pages = new ArrayList<>();

        // 封面
        pages.add(page("§l§6Carbon Budget\n\n§r§7一个完整的§c碳排放§7与§b气候模拟§7系统。\n\n§8作者: Fernleaf Studio\n§8版本: 0.1.0"));

        // 核心机制
        pages.add(page("§l§n核心机制\n\n§c燃烧燃料§7 → §4CO₂↑§7\n§a种树/吸收机§7 → §2CO₂↓§7\n\n大气 CO₂ 越高,§6温度越高§7,触发各种环境灾害。\n\n目标:§b将 CO₂ 降至 300 ppm 以下逆转气候!"));

        // CO₂ 来源
        pages.add(page("§l§nCO₂ 来源\n\n§7■ 熔炉/高炉/烟熏炉\n§7■ 挖矿(煤/铁/钻石等)\n§7■ 砍树释放储碳\n§7■ 冻土甲烷正反馈\n\n§c排放越高,温度涨得越快!"));

        // CO₂ 吸收
        pages.add(page("§l§nCO₂ 吸收\n\n§a■ 树叶/原木自然吸收\n§a■ 竹子/水生植物\n§a■ 雨林效率 ×10\n§a■ CO₂ 吸收机(红石驱动)\n§a■ 自然回归基线\n\n§7种树是基础的减碳手段!"));

        // 环境反馈
        pages.add(page("§l§n环境反馈\n\n§e■ §6海平面上升§r§e(最高+14格)\n§e■ §b冰雪加速消融\n§e■ §4极端天气(雷暴/干旱)\n§e■ §c台风 + 洪水\n§e■ §d海洋酸化(珊瑚死亡)\n§e■ §8冻土甲烷释放"));

        // 生存系统
        pages.add(page("§l§n生存系统\n\n§e体温§7:CO₂↑→温度↑→燥热扣血\n§e饮水§7:会自然流失,需补水\n§e树下/水中/雨雪§7可降温\n§e高海拔§7更凉爽\n\n§7高温动物不繁殖、会死亡,\n作物加速但灌溉水蒸发。"));

        // 附魔
        pages.add(page("§l§n附魔\n\n§b清凉§7(Cooling)\n  盔甲附魔,降低体温,\n  减少岩浆伤害。\n\n§b解渴§7(Quench)\n  头盔附魔,减缓饮水流失。\n\n§7均可附魔台/村民/遗迹获得!"));

        // 科技
        pages.add(page("§l§n科技方块\n\n§7■ §fCO₂ 吸收机\n  铁+红石+玻璃合成\n  红石激活,每台吸 0.05 ppm/s\n\n§7■ §f风车\n  资源可再生\n  越高红石越强,下雨加倍"));

        // 指令
        pages.add(page("§l§n管理指令\n\n§7/carbon ppm <数值> 设CO₂\n§7/carbon temp/thirst 锁体温/饮水\n§7/carbon typhoon 台风\n\n§8需 OP 权限(等级 2)"));

        // 总结
        pages.add(page("§l§n记住!\n\n§a✅ 种树 = 吸收 CO₂\n§a✅ 多用风车/吸收机\n§c❌ 别滥砍滥伐\n§c❌ 注意体温和饮水\n\n§b§l坚持『引导而非惩罚』\n§b§l一切环境变化皆可逆!"));

        // The page list built above is passed in whole; its order is the order the pages appear in
        // the book.
        book.method_57379(class_9334.field_49606,
                new class_9302(
                        class_9262.method_57137("Carbon Budget 手册"),
                        "Fernleaf Studio", 0, pages, true));
        return book;
    }

    private static class_1799 createEnchantedBook(MinecraftServer server, String enchantId, int level) {
        // When the id is missing from the registry, the enchant is null and this plain book is
        // returned unenchanted, so the player still receives three items.
        class_1799 book = new class_1799(class_1802.field_8598);
        // For example, "carbonbudget:cooling" with level 3 resolves through the registry and is
        // applied at level 3 only if the lookup succeeds.
        class_6880.class_6883<class_1887> enchant = server.method_30611()
                .method_30530(class_7924.field_41265)
                .method_55841(class_2960.method_60654(enchantId))
                .orElse(null);
        if (enchant != null) {
            book.method_7978(enchant, level);
        }
        return book;
    }

    /**
     * Wraps literal text, so the § formatting codes in the strings are kept as written.
     */
    private static class_9262<class_2561> page(String text) {
        return class_9262.method_57137(class_2561.method_43470(text));
    }

    private static class StarterState extends class_18 {
        /**
         * A HashSet, so a UUID read twice from saved data is kept once.
         */
        final Set<UUID> given = new HashSet<>();

        @Override
        public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
            // Each UUID is stored as its string form, which is the format fromNbt parses back.
            class_2499 list = new class_2499();
            for (UUID u : given) list.add(class_2519.method_23256(u.toString()));
            nbt.method_10566("StarterGiven", list);
            return nbt;
        }

        public static StarterState fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
            StarterState s = new StarterState();
            // 8 = 字符串标签类型
            class_2499 list = nbt.method_10554("StarterGiven", 8);
            for (int i = 0; i < list.size(); i++) {
                // An entry that is not a valid UUID is dropped, so one bad string does not stop
                // the rest from loading.
                try { s.given.add(UUID.fromString(list.method_10608(i))); }
                catch (Exception ignored) {}
            }
            return s;
        }
    }
}
