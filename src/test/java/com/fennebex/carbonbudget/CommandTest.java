/*
 * Runs /carbon commands through Host.command as an operator and a non-operator, checking the
 * returned count, the last chat line and the state each subcommand changes.
 */
package com.fennebex.carbonbudget;

import static org.junit.jupiter.api.Assertions.*;

import com.fennebex.carbonbudget.core.CarbonData;
import com.fennebex.carbonbudget.core.temperature.TemperatureManager;
import com.fennebex.carbonbudget.core.thirst.ThirstManager;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class CommandTest {
    @TempDir Path dir;
    MinecraftServer server;
    class_3222 op, pal;

    @BeforeEach void start() {
        server = Host.start(dir);
        op = Host.join(server, "Opal");
        // Only the first player joins the ops list, by the id from method_5667; the second stays
        // without permission.
        server.method_3760().ops.add(op.method_5667());
        pal = Host.join(server, "Pal");
    }

    @AfterEach void stop() { Host.stop(server); }

    void tick(int n) { for (int i = 0; i < n; i++) server.tick(); }

    static String last(class_3222 p) { return p.chat.get(p.chat.size() - 1); }

    @Test void job5Ppm() {
        CarbonData d = CarbonData.get(server.method_30002());
        assertEquals(1, Host.command(server, op, "/carbon ppm 1200"));
        assertEquals(1200, d.getPpm());
        assertEquals("§a[CarbonBudget] CO₂ set to 1200.0 ppm", last(op));
        // A negative ppm is rejected with 0 and leaves the value.
        assertEquals(0, Host.command(server, op, "/carbon ppm -5"));
        assertEquals(0, Host.command(server, pal, "/carbon ppm 5"));
        // To a non-operator the command reports as unknown rather than refused, and ppm is still
        // 1200.
        assertTrue(last(pal).startsWith("Unknown or incomplete command"));
        assertEquals(1200, d.getPpm());
    }

    @Test void job6Temp() {
        // @a matches both players, so the count is 2; 40 ticks later the locked 30 °C still holds
        // against drift.
        assertEquals(2, Host.command(server, op, "/carbon temp @a 30"));
        assertEquals("§a[CarbonBudget] Locked 2 player(s) temp 30.0°C", last(op));
        tick(40);
        assertEquals(30f, TemperatureManager.getTemperature(pal));
        assertEquals(2, Host.command(server, op, "/carbon temp reset @a"));
        tick(1);
        assertNotEquals(30f, TemperatureManager.getTemperature(pal));
        // 250 is out of range: the command returns 0 and adds no override.
        assertEquals(0, Host.command(server, op, "/carbon temp @a 250"));
        assertFalse(TemperatureManager.hasTemperatureOverride(pal));
    }

    @Test void job7Thirst() {
        assertEquals(2, Host.command(server, op, "/carbon thirst @a 50"));
        tick(40);
        assertEquals(50f, ThirstManager.getThirst(pal));
        assertEquals(2, Host.command(server, op, "/carbon thirst reset @a"));
        tick(1);
        // Once reset, decay resumes within one tick.
        assertTrue(ThirstManager.getThirst(pal) < 50f);
        // 101 is refused and leaves no override.
        assertEquals(0, Host.command(server, op, "/carbon thirst @a 101"));
        assertFalse(ThirstManager.hasThirstOverride(pal));
    }

    @Test void job8Typhoon() {
        class_3218 w = server.method_30002();
        assertEquals(1, Host.command(server, op, "/carbon typhoon"));
        assertTrue(w.method_8419() && w.method_8546());
        for (class_3222 p : List.of(op, pal)) assertTrue(p.chat.stream().anyMatch(s -> s.startsWith("§c§l⚠ 台风来袭!")));
        Host.command(server, op, "/carbon typhoon");
        // A second start while one is active is refused, and the refusal naming the stop
        // subcommand is also pal's latest chat line.
        assertEquals("§e已有台风活跃,先 /carbon typhoon stop", last(pal));
        assertEquals(1, Host.command(server, op, "/carbon typhoon stop"));
        assertTrue(pal.chat.contains("§a§l台风已平息。"));
    }
}
