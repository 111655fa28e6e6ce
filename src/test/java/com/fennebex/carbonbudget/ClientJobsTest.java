/*
 * Client-facing tests: a 100-tick cycle must copy ppm, stage, thirst and temperature into
 * ClientClimateState and a player leaving must clear it, CarbonSyncPayload must keep a fixed byte
 * layout, and Host.renderHud must draw text, bars and hints that follow from those values and from
 * the showHud, tutorialHints and field_1842 switches.
 */
package com.fennebex.carbonbudget;

import static org.junit.jupiter.api.Assertions.*;

import com.fennebex.carbonbudget.client.ClientClimateState;
import com.fennebex.carbonbudget.config.CarbonBudgetConfig;
import com.fennebex.carbonbudget.core.CarbonData;
import com.fennebex.carbonbudget.core.temperature.TemperatureManager;
import com.fennebex.carbonbudget.core.thirst.ThirstManager;
import com.fennebex.carbonbudget.network.CarbonSyncPayload;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import net.minecraft.class_332.Fill;
import net.minecraft.class_332.Text;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class ClientJobsTest {
    @TempDir Path dir;
    MinecraftServer s;
    class_3222 p;
    CarbonData d;
    CarbonBudgetConfig c = CarbonBudgetConfig.get();
    class_315 opt = class_310.method_1551().field_1690;

    @BeforeEach
    void up() {
        s = Host.start(dir);
        d = CarbonData.get(s.method_30002());
        p = Host.join(s, "C3");
    }

    @AfterEach
    void down() {
        Host.stop(s);
        // Only the two toggles this class flips are put back, both to true, rather than every
        // config field.
        c.showHud = c.tutorialHints = true;
        opt.field_1842 = false;
    }

    void cycle() {
        // 100 ticks, the span the other tests treat as one aggregation, by which time the sync has
        // reached the client state.
        for (int i = 0; i < 100; i++) s.tick();
    }

    List<String> lines() {
        return Host.renderHud().texts.stream().map(Text::text).toList();
    }

    @Test // job 30
    void sync() {
        assertFalse(ClientClimateState.hasData());
        d.setPpm(600);
        ThirstManager.setThirstOverride(p, 42);
        TemperatureManager.setTemperatureOverride(p, 33);
        cycle();
        assertTrue(ClientClimateState.hasData());
        assertEquals(d.getPpm(), ClientClimateState.co2());
        assertEquals(d.getStage().level(), ClientClimateState.stageId());
        assertEquals(42, ClientClimateState.thirst());
        assertEquals(33, ClientClimateState.temperature());
        Host.leave(s, p);
        // Leaving drops the client copy, so hasData turns false again.
        assertFalse(ClientClimateState.hasData());
    }

    @Test // job 30
    void payloadWireOrder() {
        var v = new CarbonSyncPayload(1.5, 3, 2, 4, 5, true);
        var buf = new class_9129();
        CarbonSyncPayload.CODEC.encode(buf, v);
        ByteBuffer b = ByteBuffer.wrap(buf.bytes());
        // 25 bytes: an 8-byte double at 0, a fixed 4-byte int at 8, three 4-byte floats at 12, 16
        // and 20, and one byte for the boolean at 24, all read big-endian as ByteBuffer does by
        // default.
        assertEquals(25, b.limit());
        assertEquals(1.5, b.getDouble(0));
        assertEquals(3, b.getInt(8));
        assertEquals(2, b.getFloat(12));
        assertEquals(4, b.getFloat(16));
        assertEquals(5, b.getFloat(20));
        assertEquals(1, b.get(24));
        // Decoding reads back from the same buffer the encode wrote, and equality checks the
        // values round-trip.
        assertEquals(v, CarbonSyncPayload.CODEC.decode(buf));
    }

    @Test // job 31
    void hud() {
        class_332 g = Host.renderHud();
        assertTrue(g.texts.isEmpty() && g.fills.isEmpty());
        d.setPpm(1200);
        ThirstManager.setThirstOverride(p, 20);
        s.method_30002().method_8652(new class_2338(1, -64, 0),
                class_2246.field_10181.method_9564().method_11657(class_2741.field_12548, true), 3);
        cycle();
        g = Host.renderHud();
        List<String> t = lines();
        // HUD lines sit at x 4, 10 pixels apart from y 22: CO₂ at 22, temperature at 32, thirst at
        // 42, with the thirst bar drawn from y 52 to 55.
        assertEquals(new Text(String.format(Locale.ROOT, "CO₂: %.0f ppm", d.getPpm()), 4, 22, 0xFFCCCCCC), g.texts.get(0));
        assertTrue(t.get(1).matches("Temp: -?\\d+\\.\\d°C 🔥"));
        assertEquals(new Text("Thirst: 20", 4, 42, 0xFFFF7733), g.texts.get(2));
        // Bar width scales with thirst: 20 gives x 4 to 10, six pixels, and 80 later gives 4 to
        // 28, 24 pixels.
        assertTrue(g.fills.contains(new Fill(4, 52, 10, 55, 0xFFFF7733)));
        assertTrue(g.fills.stream().noneMatch(f -> f.y1() == 0));
        assertTrue(t.containsAll(List.of("High CO₂: you dehydrate faster. Drink water!",
                "High CO₂: expect extreme weather, storms and droughts!")));
        assertTrue(t.get(t.size() - 1).startsWith("Top left: CO₂, temp, thirst."));
        c.tutorialHints = false;
        assertFalse(lines().get(lines().size() - 1).startsWith("Top left"));
        c.showHud = false;
        assertTrue(lines().isEmpty());
        c.showHud = true;
        // field_1842 on hides the whole HUD even while showHud is true.
        opt.field_1842 = true;
        assertTrue(lines().isEmpty());
        opt.field_1842 = false;

        // A payload sent directly replaces the synced state; with its boolean false the
        // temperature line ends in a space instead of the fire mark, and thirst 80 switches colour
        // from 0xFFFF7733 to 0xFF33CCFF.
        ServerPlayNetworking.send(p, new CarbonSyncPayload(500, 0, 0, 80, 38, false));
        g = Host.renderHud();
        assertEquals(List.of(new Text("CO₂: 500 ppm", 4, 22, 0xFFCCCCCC), new Text("Temp: 38.0°C ", 4, 32, 0xFF66DDFF),
                new Text("Thirst: 80", 4, 42, 0xFF33CCFF)), g.texts);
        assertTrue(g.fills.contains(new Fill(4, 52, 28, 55, 0xFF33CCFF)));
        assertTrue(g.fills.contains(new Fill(0, 0, 427, 26, 0x09E8D26A)));
        ServerPlayNetworking.send(p, new CarbonSyncPayload(500, 0, 0, 80, 45, false));
        t = lines();
        assertEquals(0xFFFF4422, Host.renderHud().texts.get(1).color());
        assertTrue(t.contains("You are overheating! Cool off in shade, water or at altitude."));
    }
}
