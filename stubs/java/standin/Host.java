// The stand-in host: does what Fabric Loader and the game do for the mod here, and no more. It reads fabric.mod.json,
// calls the entrypoints, starts a server on a world folder (data reload, commands, worlds), joins and drops players,
// delivers the player actions the mod listens to, stops the server and renders the HUD.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.fabricmc.fabric.impl.resource.loader.ResourceManagerHelperImpl;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1429;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5250;
import net.minecraft.class_746;
import net.minecraft.class_7924;
import net.minecraft.class_9779;
import net.minecraft.server.MinecraftServer;

public final class Host {
    private Host() {}

    private static boolean booted;

    /** Loads the mod as Fabric Loader does: fabric.mod.json, its language file, main then client entrypoints. */
    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        JsonObject mod = json(Host.class.getClassLoader().getResource("fabric.mod.json"));
        URL lang = Host.class.getClassLoader().getResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
        // Only the en_us language file is loaded, whatever language the game would select.
        if (lang != null) json(lang).entrySet().forEach(e -> class_5250.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Each entrypoint must be a plain class-name string, and the main and client arrays must
        // both be present; Fabric Loader also accepts object entries and lets either list be
        // absent.
        for (JsonElement e : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(e.getAsString())).onInitialize();
        for (JsonElement e : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(e.getAsString())).onInitializeClient();
    }

    /** Starts a server on a world folder: data reload, enchantments, commands, then the worlds load. */
    public static MinecraftServer start(Path worldDir) {
        boot();
        MinecraftServer server = new MinecraftServer(worldDir);
        // Only enchantment files directly under data/<namespace>/enchantment are read, and only
        // their name and max level; the game loads the data-driven entries of every registry with
        // all their fields.
        for (String file : dataFiles()) {
            String[] p = file.split("/");
            if (p.length == 4 && p[2].equals("enchantment") && p[3].endsWith(".json")) {
                JsonObject def = json(Host.class.getClassLoader().getResource(file));
                server.method_30611().method_30530(class_7924.field_41265).add(
                        class_2960.method_60655(p[1], p[3].substring(0, p[3].length() - 5)),
                        new class_1887(def.getAsJsonObject("description").get("translate").getAsString(), def.get("max_level").getAsInt()));
            }
        }
        reloadData();
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().method_9235(), null, null);
        for (class_3218 world : server.method_3738()) ServerWorldEvents.LOAD.invoker().onWorldLoad(server, world);
        return server;
    }

    /** A data reload (server start, /reload): every SERVER_DATA reload listener reads the packs on the class path. */
    public static void reloadData() {
        for (IdentifiableResourceReloadListener l : ResourceManagerHelperImpl.get(class_3264.field_14190).listeners) {
            if (l instanceof SimpleSynchronousResourceReloadListener s) s.method_14491(id -> {
                try {
                    List<class_3298> found = new ArrayList<>();
                    // Resources come from every class-path root that holds the path, not from the
                    // game's list of enabled packs.
                    for (URL u : Collections.list(Host.class.getClassLoader().getResources("data/" + id.namespace() + "/" + id.path()))) {
                        found.add(new class_3298(u));
                    }
                    return found;
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
    }

    /** A player joins at the surface of 0,0 of the overworld; the first one is the client's own connection. */
    public static class_3222 join(MinecraftServer server, String name) {
        class_3218 world = server.method_30002();
        class_3222 player = new class_3222(world, name);
        // Players appear on the top block of column 0,0, not at the world spawn point the game
        // uses.
        player.method_5814(0.5, world.method_8624(class_2902.class_2903.field_13197, 0, 0), 0.5);
        world.method_8649(player);
        server.method_3760().method_14571().add(player);
        if (ServerPlayNetworking.clientPlayer == null) {
            ServerPlayNetworking.clientPlayer = player;
            class_310.method_1551().field_1724 = new class_746();
        }
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
        return player;
    }

    public static void leave(MinecraftServer server, class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        server.method_3760().method_14571().remove(player);
        player.method_31472();
        if (ServerPlayNetworking.clientPlayer == player) {
            ServerPlayNetworking.clientPlayer = null;
            class_310.method_1551().field_1724 = null;
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, class_310.method_1551());
        }
    }

    /** Stops the server: players leave, saved data is written, worlds unload. */
    public static void stop(MinecraftServer server) {
        for (class_3222 p : new ArrayList<>(server.method_3760().method_14571())) leave(server, p);
        server.save();
        for (class_3218 world : server.method_3738()) ServerWorldEvents.UNLOAD.invoker().onWorldUnload(server, world);
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
    }

    /** A command line run from the console (level 4) or by a player. */
    public static int command(MinecraftServer server, class_3222 player, String line) {
        return server.method_3734().method_44252(new class_2168(server, player), line);
    }

    /** The player uses the item in the main hand. */
    public static class_1271<class_1799> useItem(class_3222 player) {
        return UseItemCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808);
    }

    /** The player uses the main-hand item on an entity; an animal takes it as the game's interactMob does. */
    public static class_1269 useEntity(class_3222 player, class_1297 entity) {
        class_1269 r = UseEntityCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, entity, null);
        return r == class_1269.field_5811 && entity instanceof class_1429 animal ? animal.method_5992(player, class_1268.field_5808) : r;
    }

    /** The player breaks a block. */
    public static void breakBlock(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        var be = world.method_8321(pos);
        // The block becomes air with no BEFORE event, drops or tool check, unlike the game, where
        // PlayerBlockBreakEvents.BEFORE can cancel the break.
        world.method_8652(pos, net.minecraft.class_2246.field_10124.method_9564(), 3);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, be);
    }

    /** One frame of the HUD, as drawn. */
    public static class_332 renderHud() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {});
        return context;
    }

    private static List<String> dataFiles() {
        List<String> files = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            Path data = Path.of(entry, "data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> walk = Files.walk(data)) {
                walk.filter(Files::isRegularFile).forEach(f -> files.add(Path.of(entry).relativize(f).toString().replace('\\', '/')));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return files;
    }

    private static JsonObject json(URL url) {
        try (InputStream in = url.openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }
}
