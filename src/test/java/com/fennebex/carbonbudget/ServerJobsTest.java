/*
 * Tests the mod's server-side jobs against a host that is started in a fresh temporary world
 * folder before each test and stopped after it, so no server state carries between tests. job13
 * and job29 stop and restart that host themselves to check what survives. The tests cover the
 * config file, registrations, block resources, fuel coefficients, saved climate data, enchantment
 * levels, the starter kit, per-player state across join and leave, and heat-source cleanup.
 * Resource checks read JSON straight from the test classpath through json and model.
 */
package com.fennebex.carbonbudget;

import static org.junit.jupiter.api.Assertions.*;

import com.fennebex.carbonbudget.block.CarbonBudgetBlocks;
import com.fennebex.carbonbudget.config.CarbonBudgetConfig;
import com.fennebex.carbonbudget.core.CarbonData;
import com.fennebex.carbonbudget.core.HeatSourceTracker;
import com.fennebex.carbonbudget.core.temperature.TemperatureManager;
import com.fennebex.carbonbudget.core.thirst.ThirstManager;
import com.fennebex.carbonbudget.emission.FuelRegistry;
import com.fennebex.carbonbudget.enchant.CarbonEnchantments;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class ServerJobsTest {
    /**
     * World folder for the host; job13 restarts on this same folder so saved data is read back.
     */
    @TempDir Path dir;
    MinecraftServer server;

    @BeforeEach void start() { server = Host.start(dir); }

    @AfterEach void stop() { Host.stop(server); }

    /**
     * Resolves an enchantment entry by id from the running server's registries; orElseThrow fails
     * the test when the mod did not register that id.
     */
    class_6880<class_1887> ench(String id) {
        return server.method_30611().method_30530(class_7924.field_41265).method_55841(class_2960.method_60654(id)).orElseThrow();
    }

    @Test void job1Config() throws Exception {
        Path f = Path.of(System.getProperty("fabric.configDir"), "carbonbudget.json");
        // Deleting first makes load take its no-file path, which writes defaults (startingPpm
        // 3500) back to disk.
        Files.deleteIfExists(f);
        assertEquals(3500, CarbonBudgetConfig.load().startingPpm);
        assertTrue(Files.readString(f).contains("\"startingPpm\": 3500.0"));
        // A partial file keeps its given key (400), and load writes the missing keys back with
        // defaults, such as thirstMax 100.
        Files.writeString(f, "{\"startingPpm\": 400}");
        assertEquals(400, CarbonBudgetConfig.load().startingPpm);
        assertTrue(Files.readString(f).contains("\"thirstMax\": 100.0"));
        // Both malformed JSON and an empty file fall back to all defaults, and the file is
        // rewritten with them.
        for (String bad : new String[] {"{oops", ""}) {
            Files.writeString(f, bad);
            assertEquals(3500, CarbonBudgetConfig.load().startingPpm);
            assertTrue(Files.readString(f).contains("\"startingPpm\": 3500.0"));
        }
    }

    @Test void job2BlocksAndItems() {
        class_1792 absorber = class_7923.field_41178.method_10223(class_2960.method_60655("carbonbudget", "co2_absorber"));
        class_1792 windmill = class_7923.field_41178.method_10223(class_2960.method_60655("carbonbudget", "windmill"));
        assertSame(CarbonBudgetBlocks.CO2_ABSORBER, class_7923.field_41175.method_10223(class_2960.method_60655("carbonbudget", "co2_absorber")));
        assertSame(CarbonBudgetBlocks.WINDMILL, class_7923.field_41175.method_10223(class_2960.method_60655("carbonbudget", "windmill")));
        assertSame(CarbonBudgetBlocks.CO2_ABSORBER, ((class_1747) absorber).method_7711());
        assertSame(CarbonBudgetBlocks.WINDMILL, ((class_1747) windmill).method_7711());
        assertSame(CarbonBudgetBlocks.CO2_ABSORBER_ENTITY, class_7923.field_41181.method_10223(class_2960.method_60655("carbonbudget", "co2_absorber")));
        // Fires the mod's listener for that item group into a fresh entry list; the check below
        // requires exactly absorber then windmill, in that order.
        FabricItemGroupEntries e = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).invoker().modifyEntries(e);
        assertEquals(List.of(absorber, windmill), e.stacks.stream().map(class_1799::method_7909).toList());
    }

    // job 2 in the game: both blocks' states, models and textures resolve, each drops itself, a pickaxe mines the absorber
    @Test void job2BlockResources() {
        for (String b : new String[] {"co2_absorber", "windmill"}) {
            JsonObject variants = json("assets/carbonbudget/blockstates/" + b + ".json").getAsJsonObject("variants");
            // The windmill needs exactly the four facing variants, and the absorber needs one
            // variant under the empty key.
            assertEquals(b.equals("windmill") ? Set.of("facing=north", "facing=east", "facing=south", "facing=west")
                    : Set.of(""), variants.keySet());
            variants.entrySet().forEach(v -> model(v.getValue().getAsJsonObject().get("model").getAsString()));
            model("carbonbudget:item/" + b);
            // The first entry of the first loot pool must name the block itself, so breaking it
            // drops itself.
            assertEquals("carbonbudget:" + b, json("data/carbonbudget/loot_table/blocks/" + b + ".json").getAsJsonArray("pools")
                    .get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
        }
        assertTrue(json("data/minecraft/tags/block/mineable/pickaxe.json").getAsJsonArray("values")
                .contains(new JsonPrimitive("carbonbudget:co2_absorber")));
    }

    /** The mod's model, its parents up to a vanilla one, and every texture it names are in the mod's resources. */
    void model(String id) {
        // Each mod model must name a parent; recursion follows carbonbudget parents and stops at
        // the first parent outside that namespace.
        JsonObject m = json("assets/carbonbudget/models/" + id.substring("carbonbudget:".length()) + ".json");
        String parent = m.get("parent").getAsString();
        if (parent.startsWith("carbonbudget:")) model(parent);
        // Texture values are cut after the carbonbudget: prefix, so they must use that namespace
        // and exist as .png files on the classpath.
        if (m.has("textures")) m.getAsJsonObject("textures").entrySet().forEach(t -> assertNotNull(getClass().getClassLoader()
                .getResource("assets/carbonbudget/textures/" + t.getValue().getAsString().substring("carbonbudget:".length()) + ".png")));
    }

    JsonObject json(String path) {
        // A missing resource gives a null stream, so the reader fails; that failure and any parse
        // error both end as an AssertionError naming the path.
        try (var in = getClass().getClassLoader().getResourceAsStream(path)) {
            return JsonParser.parseReader(new java.io.InputStreamReader(in)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(path, e);
        }
    }

    // job 9; the test pack (read first) has coal 9, an invalid id, cookie 2.5, a bad bread value, then wheat 3
    @Test void job9FuelCoefficients() {
        assertEquals(1.2, FuelRegistry.coefficientFor(class_1802.field_8713));
        assertEquals(2.5, FuelRegistry.coefficientFor(class_1802.field_8423));
        assertEquals(0.5, FuelRegistry.coefficientFor(class_1802.field_8861));
    }

    @Test void job13SavedClimate() {
        CarbonData d = CarbonData.get(server.method_30002());
        d.setPpm(5000);
        d.setPpm(1500);
        d.setSeaLevelProgress(1.5);
        d.setAchievementGiven();
        // A first join hands out a three-item starter kit.
        assertEquals(3, Host.join(server, "Kit").method_31548().field_7547.size());
        Host.stop(server);
        server = Host.start(dir);
        d = CarbonData.get(server.method_30002());
        assertEquals(List.of(1500.0, 5000.0, 1.5, true), List.of(d.getPpm(), d.getPeakPpm(), d.getSeaLevelProgress(), d.isAchievementGiven()));
        class_3222 p = Host.join(server, "Kit");
        // After the restart the same name gets no second kit and no chat message, so the starter
        // list and the achievement flag were both saved.
        assertTrue(p.method_31548().field_7547.isEmpty());
        assertTrue(p.chat.isEmpty());
    }

    @Test void job23Enchantments() {
        class_3222 p = Host.join(server, "Eno");
        class_1799 chest = new class_1799(class_1802.field_8523), helmet = new class_1799(class_1802.field_8743);
        chest.method_7978(ench("carbonbudget:cooling"), 2);
        chest.method_7978(ench("carbonbudget:quench"), 3);
        helmet.method_7978(ench("carbonbudget:cooling"), 1);
        helmet.method_7978(ench("carbonbudget:quench"), 1);
        p.method_5673(class_1304.field_6174, chest);
        p.method_5673(class_1304.field_6169, helmet);
        assertEquals(2, CarbonEnchantments.getCoolingLevel(p)); // highest piece, not the sum
        assertEquals(1, CarbonEnchantments.getQuenchLevel(p)); // helmet only
    }

    @Test void job24JoinAndLeave() {
        CarbonData.get(server.method_30002()).setPpm(3600);
        class_3222 p = Host.join(server, "Jo");
        assertEquals(38.5f, TemperatureManager.getTemperature(p), 1e-4);
        List<class_1799> inv = p.method_31548().field_7547;
        assertEquals(3, inv.size());
        // Kit order: a stack with a ten-page component, then cooling III, then quench III.
        assertEquals(10, inv.get(0).method_57824(class_9334.field_49606).pages().size());
        assertEquals(3, class_1890.method_8225(ench("carbonbudget:cooling"), inv.get(1)));
        assertEquals(3, class_1890.method_8225(ench("carbonbudget:quench"), inv.get(2)));
        assertTrue(p.chat.get(0).contains("Jo §f加入了气候挑战"));
        // Overrides set before leaving must not survive a rejoin. Thirst resets to 100 and
        // temperature again comes from ppm 3600, giving 38.5.
        ThirstManager.setThirstOverride(p, 50);
        TemperatureManager.setTemperatureOverride(p, 30);
        Host.leave(server, p);
        p = Host.join(server, "Jo");
        // A rejoin in the same world gives no second kit.
        assertTrue(p.method_31548().field_7547.isEmpty());
        assertFalse(ThirstManager.hasThirstOverride(p) || TemperatureManager.hasTemperatureOverride(p));
        assertEquals(100, ThirstManager.getThirst(p));
        assertEquals(38.5f, TemperatureManager.getTemperature(p), 1e-4);
    }

    // job 29; the load side: a new world folder has its own starter list, so the same name gets a kit again
    @Test void job29WorldLoadAndUnload(@TempDir Path other) {
        Host.join(server, "Ann");
        class_3218 w = server.method_30002();
        HeatSourceTracker.register(w, new class_2338(3, 64, 3), 1.0);
        Host.stop(server);
        // Stopping the server must clear the heat source registered in that world, so no active
        // chunks remain.
        assertTrue(HeatSourceTracker.activeChunks(w).isEmpty());
        server = Host.start(other);
        assertEquals(3, Host.join(server, "Ann").method_31548().field_7547.size());
    }
}
