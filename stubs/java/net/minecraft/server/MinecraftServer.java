// Stand-in for Minecraft 1.21.1 MinecraftServer: three worlds on a world folder, the player list, a tick count, the
// data-driven registries, the command dispatcher; a tick ticks every world and fires END_SERVER_TICK.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1937;
import net.minecraft.class_1972;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_5455;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_5455.class_6890 registries = new class_5455.class_6891();
    private final class_2170 commandManager = new class_2170();
    private int ticks;

    public MinecraftServer(Path worldDir) {
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179, class_1972.field_9451, worldDir.resolve("data")));
        worlds.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180,
                class_1972.field_9461, worldDir.resolve("DIM-1/data")));
        worlds.put(class_1937.field_25181, new class_3218(this, class_1937.field_25181,
                class_5321.of("minecraft:worldgen/biome", "minecraft:the_end"), worldDir.resolve("DIM1/data")));
    }

    /** getOverworld */
    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    /** getWorld(key) */
    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    /** getWorlds */
    public Iterable<class_3218> method_3738() {
        return new ArrayList<>(worlds.values());
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getTicks */
    public int method_3780() {
        return ticks;
    }

    /** Moves the tick count (the stand-in's own set-up, to skip long waits). */
    public void setTicks(int ticks) {
        this.ticks = ticks;
    }

    /** getRegistryManager */
    public class_5455.class_6890 method_30611() {
        return registries;
    }

    /** getCommandManager */
    public class_2170 method_3734() {
        return commandManager;
    }

    /** One server tick. */
    public void tick() {
        ticks++;
        for (class_3218 world : method_3738()) world.tick();
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** All worlds' saved data that changed. */
    public void save() {
        for (class_3218 world : method_3738()) world.method_17983().method_125();
    }
}
