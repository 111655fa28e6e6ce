// Stand-in for Minecraft 1.21.1 World (intermediary class_1937): blocks by position (air where nothing was set),
// block entities, entities, heightmaps that follow the blocks, biomes, time of day, rain and thunder.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.server.MinecraftServer;

public class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = class_5321.of("minecraft:dimension", "minecraft:overworld");
    public static final class_5321<class_1937> field_25180 = class_5321.of("minecraft:dimension", "minecraft:the_nether");
    public static final class_5321<class_1937> field_25181 = class_5321.of("minecraft:dimension", "minecraft:the_end");

    /** isClient */
    public final boolean field_9236;
    /** random */
    public class_5819 field_9229 = class_5819.method_43049(0);

    final class_5321<class_1937> key;
    final MinecraftServer server;
    final Map<Long, class_2818> chunks = new HashMap<>();
    final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    final Set<class_2338> randomTicking = new LinkedHashSet<>();
    final List<class_1297> entities = new ArrayList<>();
    private final Map<Long, class_5321<class_1959>> biomes = new HashMap<>();
    private final class_5321<class_1959> defaultBiome;
    long time;
    long timeOfDay;
    boolean raining;
    boolean thundering;
    int rainTicks;

    protected class_1937(MinecraftServer server, class_5321<class_1937> key, class_5321<class_1959> defaultBiome) {
        this.field_9236 = false;
        this.server = server;
        this.key = key;
        this.defaultBiome = defaultBiome;
    }

    static long chunkKey(int cx, int cz) {
        return ((long) cx << 32) ^ (cz & 0xFFFFFFFFL);
    }

    public class_5321<class_1937> method_27983() { return key; }

    public MinecraftServer method_8503() { return server; }

    public class_2680 method_8320(class_2338 pos) {
        class_2818 chunk = chunks.get(chunkKey(pos.x >> 4, pos.z >> 4));
        // Where no block was ever set in that chunk the state is air, while vanilla loads or
        // generates the chunk first.
        return chunk == null ? class_2246.field_10124.method_9564() : chunk.get(pos.x, pos.y, pos.z);
    }

    /** getFluidState */
    public class_3610 method_8316(class_2338 pos) {
        // Only these two blocks give a fluid here, while vanilla also gives waterlogged blocks a
        // water fluid.
        class_2248 b = method_8320(pos).method_26204();
        return new class_3610(b == class_2246.field_10382 ? class_3486.field_15517
                : b == class_2246.field_10164 ? new class_6862<>("minecraft:lava") : null);
    }

    /** setBlockState(pos, state, flags): keeps block entities and random-ticking blocks in step */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // The flags are ignored, so no neighbour or listener updates happen and no block hooks
        // run, unlike vanilla.
        class_2680 old = method_8320(pos);
        if (old.equals(state)) return false;
        class_2338 p = pos.method_10062();
        chunks.computeIfAbsent(chunkKey(p.x >> 4, p.z >> 4), k -> new class_2818()).set(p.x, p.y, p.z, state, method_31607());
        class_2248 block = state.method_26204();
        if (old.method_26204() != block) {
            blockEntities.remove(p);
            if (block instanceof class_2343 provider) blockEntities.put(p, provider.method_10123(p, state));
        } else if (blockEntities.containsKey(p)) {
            blockEntities.get(p).cachedState = state;
        }
        if (block.settings.randomTicks) randomTicking.add(p); else randomTicking.remove(p);
        return true;
    }

    /** getBlockEntity */
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** isReceivingRedstonePower: a neighbour emits power toward pos */
    public boolean method_49803(class_2338 pos) {
        // Only each neighbour's weak power toward pos counts here, while vanilla also counts
        // strong power carried through an adjacent solid block.
        for (class_2350 d : class_2350.values()) {
            class_2338 from = pos.method_10093(d);
            class_2680 s = method_8320(from);
            if (s.method_26204().method_9524(s, this, from, d) > 0) return true;
        }
        return false;
    }

    /** getTopY(heightmap, x, z): one above the highest block that counts, the bottom in an empty column */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        class_2818 chunk = chunks.get(chunkKey(x >> 4, z >> 4));
        if (chunk == null) return method_31607();
        int y = chunk.top(x, z);
        while (y >= method_31607() && !type.counts.test(chunk.get(x, y, z))) y--;
        return Math.max(y + 1, method_31607());
    }

    /** getTopPosition */
    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        return new class_2338(pos.x, method_8624(type, pos.x, pos.z), pos.z);
    }

    /** getBottomY */
    public int method_31607() { return -64; }

    /** getSeaLevel */
    public int method_8615() { return 63; }

    /** isSkyVisible: nothing but air above pos */
    public boolean method_8311(class_2338 pos) {
        class_2818 chunk = chunks.get(chunkKey(pos.x >> 4, pos.z >> 4));
        // Any block above, glass included, hides the sky here, while vanilla goes by the sky light
        // level.
        return chunk == null || chunk.top(pos.x, pos.z) < pos.y;
    }

    public long method_8510() { return time; }

    public long method_8532() { return timeOfDay; }

    /** isDay */
    public boolean method_8530() {
        // This goes by the time of day alone and ignores rain and thunder, while vanilla tests
        // ambient darkness, which weather raises.
        return key != field_25180 && key != field_25181 && timeOfDay % 24000L < 13000L;
    }

    public boolean method_8419() { return raining; }

    public boolean method_8546() { return thundering; }

    /** getBiome */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        // There is one biome per x,z column at every height, while vanilla keeps biomes in 4×4×4
        // cells that can change with y.
        return class_1959.entry(biomes.getOrDefault(chunkKey(pos.x, pos.z), defaultBiome));
    }

    /** Sets the biome of one column (the stand-in's own set-up). */
    public void setBiome(int x, int z, class_5321<class_1959> biome) {
        biomes.put(chunkKey(x, z), biome);
    }

    /** Sets the time of day (the stand-in's own set-up, as /time set does). */
    public void setTimeOfDay(long t) {
        timeOfDay = t;
    }

    public class_5819 method_8409() { return field_9229; }

    /** getDamageSources */
    public class_8109 method_48963() { return new class_8109(); }

    /** spawnEntity */
    public boolean method_8649(class_1297 entity) {
        entity.world = this;
        return entities.add(entity);
    }

    @Override
    public String toString() {
        return key.method_29177().toString();
    }
}
