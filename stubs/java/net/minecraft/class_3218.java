// Stand-in for Minecraft 1.21.1 ServerWorld (intermediary class_3218): the server's worlds, their saved data, weather,
// and the tick that advances time and weather, ticks block entities with tickers and delivers random ticks.
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final class_26 persistentStates;
    private final class_3215 chunkManager = new class_3215(this);
    /** Particles spawned so far (the stand-in's own count; nothing renders them). */
    public int particlesSpawned;
    /** The randomTickSpeed game rule: random ticks per 16x16x16 section and tick. */
    public int randomTickSpeed = 3;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_5321<class_1959> biome, Path dataDir) {
        super(server, key, biome);
        persistentStates = new class_26(dataDir, server.method_30611());
    }

    /** getPlayers */
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_3222 p) players.add(p);
        return players;
    }

    /** iterateEntities: a copy, so entities may be removed meanwhile */
    public Iterable<class_1297> method_27909() {
        return new ArrayList<>(entities);
    }

    public class_3215 method_14178() { return chunkManager; }

    public class_26 method_17983() { return persistentStates; }

    /** spawnParticles */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
                                                  double dx, double dy, double dz, double speed) {
        particlesSpawned += count;
        return count;
    }

    /** setWeather(clearDuration, rainDuration, raining, thundering) */
    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
        this.rainTicks = raining ? rainDuration : 0;
    }

    /** One server tick of this world. */
    public void tick() {
        time++;
        timeOfDay++;
        if (rainTicks > 0 && --rainTicks == 0) {
            raining = false;
            thundering = false;
        }
        for (Map.Entry<class_2338, class_2586> e : new ArrayList<>(blockEntities.entrySet())) {
            class_2586 be = e.getValue();
            if (blockEntities.get(e.getKey()) != be) continue;
            class_2680 state = be.cachedState;
            tickEntity(this, ((class_2343) state.method_26204()).method_31645(this, state, be.method_11017()), e.getKey(), state, be);
        }
        for (class_2338 pos : new ArrayList<>(randomTicking)) {
            if (field_9229.method_43048(4096) < randomTickSpeed) {
                class_2680 state = method_8320(pos);
                state.method_26204().method_9514(state, this, pos, field_9229);
            }
        }
        for (class_1297 e : method_27909()) e.tick();
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_2586> void tickEntity(class_1937 world, class_5558<T> ticker, class_2338 pos, class_2680 state, class_2586 be) {
        if (ticker != null) ticker.tick(world, pos, state, (T) be);
    }
}
