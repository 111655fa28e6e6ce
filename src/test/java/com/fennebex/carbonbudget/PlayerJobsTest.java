/*
 * Player and creature tests for thirst, felt temperature and heat: each test starts a server with
 * one player, changes ppm, blocks, equipment, time or biome, ticks, and checks ThirstManager and
 * TemperatureManager values, health, effects and entity lists. The shared config is restored after
 * each test from o. The helpers th, decay and drift set a start value and compare a single tick's
 * change with a formula built from config fields.
 */
package com.fennebex.carbonbudget;

import static org.junit.jupiter.api.Assertions.*;

import com.fennebex.carbonbudget.config.CarbonBudgetConfig;
import com.fennebex.carbonbudget.core.CarbonData;
import com.fennebex.carbonbudget.core.temperature.TemperatureManager;
import com.fennebex.carbonbudget.core.thirst.ThirstManager;
import com.google.gson.Gson;
import java.nio.file.Path;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class PlayerJobsTest {
    @TempDir Path dir;
    MinecraftServer s;
    class_3218 w;
    class_3222 p;
    CarbonData d;
    /**
     * o is a copy through JSON, so later writes to c do not reach it; JUnit builds a new test
     * instance per method by default, so each test takes its own copy.
     */
    CarbonBudgetConfig c = CarbonBudgetConfig.get(), o = new Gson().fromJson(new Gson().toJson(c), CarbonBudgetConfig.class);

    @BeforeEach
    void up() {
        s = Host.start(dir);
        w = s.method_30002();
        d = CarbonData.get(w);
        p = Host.join(s, "P3");
    }

    @AfterEach
    void down() throws Exception {
        Host.stop(s);
        for (var f : CarbonBudgetConfig.class.getFields()) f.set(c, f.get(o));
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) s.tick();
    }

    float t() {
        return ThirstManager.getThirst(p);
    }

    float temp() {
        return TemperatureManager.getTemperature(p);
    }

    void th(float v) {
        ThirstManager.setThirstOverride(p, v);
        // Setting then clearing the override leaves thirst at v but free to change on later ticks,
        // which decay and the other tests rely on.
        ThirstManager.clearThirstOverride(p);
    }

    boolean in(Object e) {
        // method_27909 is cast to a List so membership can be tested by equality.
        return ((java.util.List<?>) w.method_27909()).contains(e);
    }

    void set(int x, int y, int z, class_2680 st) {
        w.method_8652(new class_2338(x, y, z), st, 3);
    }

    class_1799 ench(class_1792 item, String id) {
        class_1799 st = new class_1799(item, 1);
        // Looks up the enchantment with id carbonbudget:<id> in the registry under field_41265 and
        // applies it at level 3; orElseThrow fails the test if the id is not registered.
        st.method_7978(s.method_30611().method_30530(class_7924.field_41265)
                .method_55841(class_2960.method_60654("carbonbudget:" + id)).orElseThrow(), 3);
        return st;
    }

    /** thirst lost in one tick, measured from 50 */
    void decay(double mul) {
        th(50);
        s.tick();
        // Expected loss is the per-second rate over 20 ticks times mul; a rate of 1.0 with mul 2
        // loses 0.1 from 50.
        assertEquals(c.thirstDecayPerSecond / 20 * mul, 50 - t(), 2e-5);
    }

    /** one tick of drift toward the target */
    void drift(double target) {
        float cur = temp();
        s.tick();
        // The temperature closes a fraction tendPerSecond / 20 of the gap in one tick: from 20
        // toward 30 at a rate of 1 it reaches 20.5.
        assertEquals(cur + (target - cur) * c.temperatureTendPerSecond / 20, temp(), 0.01);
    }

    @Test // job 17
    void thirstDecay() {
        d.setPpm(400);
        decay(1);
        d.setPpm(3500);
        decay(c.thirstDecayHighMultiplier);
        d.setPpm(400);
        p.method_5728(true);
        decay(c.thirstSprintMultiplier);
        p.method_5728(false);
        w.setBiome(0, 0, class_1972.field_9424);
        decay(c.thirstDesertMultiplier);
        w.setBiome(0, 0, class_1972.field_9451);
        p.method_5673(class_1304.field_6169, ench(class_1802.field_8743, "quench"));
        // With the quench enchantment at level 3 the expected multiplier is quenchThirstMultiplier
        // divided by 1.69.
        decay(c.quenchThirstMultiplier / 1.69);
        p.method_5673(class_1304.field_6169, class_1799.field_8037);
        th(15);
        s.tick();
        // At thirst 15 and ppm 400, with nothing equipped, one tick still costs the
        // thirstDecayHighMultiplier rate.
        assertEquals(15 - c.thirstDecayPerSecond / 20 * c.thirstDecayHighMultiplier, t(), 2e-5);
        p.method_31472();
        // The player is removed and re-added in the world keyed by field_25180, where the expected
        // rate uses thirstNetherMultiplier.
        s.method_3847(class_1937.field_25180).method_8649(p);
        decay(c.thirstNetherMultiplier);
    }

    @Test // job 17
    void thirstRecoveryEffectsDamageLock() {
        d.setPpm(400);
        set(0, -63, 0, class_2246.field_10382.method_9564());
        th(50);
        s.tick();
        // Water at 0,-63,0 makes the player gain thirstFromSubmergedPerSecond / 20 in one tick.
        assertEquals(50 + c.thirstFromSubmergedPerSecond / 20, t(), 1e-4);
        set(0, -63, 0, class_2246.field_10124.method_9564());
        s.tick();
        assertFalse(p.method_6059(class_1294.field_5909));
        th(15);
        s.tick();
        // At 15 both field_5901 and field_5909 are applied, while at 50 the latter was not.
        assertTrue(p.method_6059(class_1294.field_5901), "fatigue");
        assertTrue(p.method_6059(class_1294.field_5909), "slowness");
        th(5);
        s.setTicks(1000);
        s.tick();
        // At thirst 5 one tick deals thirstDamageAmount, the next thirstDamageIntervalTicks - 1
        // ticks deal none, and the tick after deals it again.
        assertEquals(20 - c.thirstDamageAmount, p.method_6032());
        ticks(c.thirstDamageIntervalTicks - 1);
        assertEquals(20 - c.thirstDamageAmount, p.method_6032());
        s.tick();
        assertEquals(20 - 2 * c.thirstDamageAmount, p.method_6032());
        ThirstManager.setThirstOverride(p, 30);
        new class_1799(class_1802.field_8229, 1).method_7910(w, p);
        ticks(5);
        // An override holds 30 through eating field_8229 and five ticks of decay.
        assertEquals(30, t());
    }

    @Test // job 18
    void crouchRefill() {
        th(50);
        set(1, -64, 0, class_2246.field_10382.method_9564());
        // Without sneaking, using next to the water at 1,-64,0 adds nothing.
        Host.useItem(p);
        assertEquals(50, t());
        p.method_5660(true);
        assertEquals(class_1269.field_5811, Host.useItem(p).method_5467());
        assertEquals(50 + c.thirstCrouchRefill, t());
        // Advancing field_6012 by the cooldown minus one blocks a refill; one more step allows it.
        p.field_6012 += c.thirstCrouchCooldownTicks - 1;
        Host.useItem(p);
        assertEquals(50 + c.thirstCrouchRefill, t());
        p.field_6012++;
        Host.useItem(p);
        // Resetting field_6012 to 0 also allows a refill, so the total reaches three refills.
        p.field_6012 = 0; // respawned: the age restarts
        Host.useItem(p);
        assertEquals(50 + 3 * c.thirstCrouchRefill, t());
    }

    @Test // job 19
    void drinkingAndEating() {
        th(50);
        float t0 = temp();
        new class_1799(class_1802.field_8574, 1).method_7910(w, p);
        assertEquals(50 + c.thirstFromPotion, t());
        // The potion also lowers temperature by thirstFromPotion times thirstDrinkCoolFactor.
        assertEquals(t0 - c.thirstFromPotion * c.thirstDrinkCoolFactor, temp(), 1e-4);
        th(50);
        new class_1799(class_1802.field_8103, 1).method_7910(w, p);
        assertEquals(50 + c.thirstFromMilk, t());
        new class_1799(class_1802.field_8229, 1).method_7910(w, p);
        new class_1799(class_1802.field_8423, 1).method_7910(w, p);
        new class_1799(class_1802.field_20417, 1).method_7910(w, p);
        // Milk adds thirstFromMilk, and the three foods after it subtract the bread, cookie and
        // honey penalties in turn.
        assertEquals(50 + c.thirstFromMilk - c.thirstPenaltyBread - c.thirstPenaltyCookie - c.thirstHoneyPenalty, t(), 1e-4);
    }

    @Test // job 20
    void feltTemperature() {
        // With time, fluctuation and rain offsets zeroed, the drift target depends only on ppm and
        // what is near the player.
        c.temperatureTimeAmplitude = c.temperatureFluctuationAmplitude = c.temperatureRainCoolOffset = 0;
        d.setPpm(3000);
        double amb = TemperatureManager.ambientTemperature(c, 3000);
        drift(amb);
        set(1, -64, 0, class_2246.field_10181.method_9564().method_11657(class_2741.field_12548, true));
        // A lit block at 1,-64,0 raises the target by heatSourceTempBoost.
        drift(amb + c.heatSourceTempBoost);
        assertTrue(TemperatureManager.isNearHeatSource(p));
        set(1, -64, 0, class_2246.field_10124.method_9564());
        p.method_5673(class_1304.field_6174, ench(class_1802.field_8523, "cooling"));
        // The cooling enchantment at level 3 lowers the target by coolingTempReduction times 1.69.
        drift(amb - c.coolingTempReduction * 1.69);
        set(0, -64, 0, class_2246.field_10164.method_9564());
        s.tick();
        // field_10164 at 0,-64,0 sets the temperature straight to 1000 with no drift and adds
        // field_5909 and field_5911.
        assertEquals(1000, temp());
        assertTrue(p.method_6059(class_1294.field_5909) && p.method_6059(class_1294.field_5911));
        set(0, -64, 0, class_2246.field_10124.method_9564());
        p.method_20803(100);
        s.tick();
        assertEquals(c.temperatureOnFireC, temp(), 1e-4);
        p.method_20803(0);
        d.setPpm(5500);
        s.setTicks(1000);
        s.tick();
        assertTrue(temp() >= c.temperatureHotThreshold);
        // At 5500 ppm the temperature passes temperatureHotThreshold, and damage follows the same
        // interval pattern as thirst.
        assertEquals(20 - c.temperatureDamageAmount, p.method_6032());
        ticks(c.temperatureDamageIntervalTicks - 1);
        assertEquals(20 - c.temperatureDamageAmount, p.method_6032());
        s.tick();
        assertEquals(20 - 2 * c.temperatureDamageAmount, p.method_6032());
        TemperatureManager.setTemperatureOverride(p, 20);
        set(0, -64, 0, class_2246.field_10164.method_9564());
        ticks(3);
        assertEquals(20, temp());
        // An override at 20 ignores field_10164 and adds no field_5911.
        assertFalse(p.method_6059(class_1294.field_5911));
    }

    @Test // job 20: under open sky snow cools by its offset, rain by its own, a dry biome's rain not at all
    void precipitationCools() {
        c.temperatureTimeAmplitude = c.temperatureFluctuationAmplitude = 0;
        // 20 per second over 20 ticks is a fraction of 1, so each tick lands exactly on the
        // target.
        c.temperatureTendPerSecond = 20; // one tick reaches the target
        var biomes = java.util.Map.of(class_1972.field_35117, c.temperatureSnowCoolOffset,
                class_1972.field_9451, c.temperatureRainCoolOffset, class_1972.field_9424, 0.0);
        biomes.forEach((biome, cool) -> {
            w.setBiome(0, 0, biome);
            w.method_27910(6000, 0, false, false);
            s.tick();
            float clear = temp();
            w.method_27910(0, 6000, true, false);
            s.tick();
            // Rain over each biome must lower the temperature by exactly its mapped offset, 0 for
            // field_9424.
            assertEquals(clear - cool, temp(), 1e-4, biome.toString());
        });
    }

    @Test // job 21
    void worldHeat() {
        c.animalHeatCullEnabled = false;
        d.setPpm(4000);
        assertTrue(TemperatureManager.ambientTemperature(c, 4000) >= c.temperatureAquaticDeathThresholdC);
        class_1430 dry = new class_1430(w), wet = new class_1430(w);
        class_1422 fish = new class_1422(w);
        wet.method_5814(5, -64, 5);
        set(5, -64, 5, class_2246.field_10382.method_9564());
        set(2, -64, 2, class_2246.field_10339.method_9564());
        w.method_8649(dry);
        w.method_8649(wet);
        w.method_8649(fish);
        c.aquaticLootCleanIntervalTicks = 1;
        s.tick();
        // The animal on land gets both effects; the one in water at 5,-64,5 avoids field_5911 but
        // loses health.
        assertTrue(dry.method_6059(class_1294.field_5909) && dry.method_6059(class_1294.field_5911));
        assertFalse(wet.method_6059(class_1294.field_5911));
        assertTrue(wet.method_6032() < 20);
        c.aquaticLootCleanIntervalTicks = 100;
        class_1542 item = new class_1542(w), dryItem = new class_1542(w);
        item.method_5814(5, -64, 5);
        w.method_8649(item);
        w.method_8649(dryItem);
        ticks(99);
        assertTrue(in(item));
        s.tick();
        // With a cleaning interval of 100 the item in water vanishes on the 100th tick, not the
        // 99th, while the item on land stays.
        assertFalse(in(item));
        assertTrue(in(dryItem), "an item on land stays");
        assertTrue(p.chat.get(p.chat.size() - 1).endsWith("水域掉落物已清理 §f1 §7个"));
        assertEquals(0, fish.method_6032());
        // The same heat has killed the fish and turned field_10339 at 2,-64,2 into field_10572.
        assertTrue(w.method_8320(new class_2338(2, -64, 2)).method_27852(class_2246.field_10572));
    }

    @Test // job 22
    void coolingAgainstLava() {
        p.method_5673(class_1304.field_6174, ench(class_1802.field_8523, "cooling"));
        p.method_5643(w.method_48963().method_48817(), 10);
        // Damage from the method_48817 source is scaled by coolingLavaDamageMultiplier / 1.69 with
        // the enchantment, while the method_48830 source is not.
        assertEquals(20 - 10 * c.coolingLavaDamageMultiplier / 1.69, p.method_6032(), 1e-4);
        float h = p.method_6032();
        p.method_5643(w.method_48963().method_48830(), 5);
        assertEquals(h - 5, p.method_6032(), 1e-4);
    }

    @Test // job 27
    void animalHeatCull() {
        c.animalHeatCullChance = 1;
        c.animalHeatCullIntervalTicks = 1;
        assertTrue(TemperatureManager.ambientTemperature(c, d.getPpm()) >= c.animalHeatCullTemp);
        s.tick();
        // With the interval at 20, the adult is culled on the 20th tick, while the baby and the
        // named animal stay.
        c.animalHeatCullIntervalTicks = 20;
        class_1430 adult = new class_1430(w), baby = new class_1430(w), named = new class_1430(w);
        baby.method_7217(true);
        named.method_5665(class_2561.method_43470("Bess"));
        w.method_8649(adult);
        w.method_8649(baby);
        w.method_8649(named);
        ticks(19);
        assertTrue(in(adult));
        s.tick();
        assertFalse(in(adult));
        assertTrue(in(baby) && in(named));
    }

    @Test // job 27
    void animalBreeding() {
        p.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8861, 1));
        class_1430 cow = new class_1430(w);
        w.method_8649(cow);
        w.setTimeOfDay(6000);
        d.setPpm(3000);
        // At time 6000 with ppm 3000, and at time 18000 with ppm 3500 past animalBreedMaxTemp, use
        // returns field_5814 and method_6479 stays false; only time 18000 at ppm 3000 succeeds.
        assertEquals(class_1269.field_5814, Host.useEntity(p, cow));
        assertFalse(cow.method_6479());
        w.setTimeOfDay(18000);
        d.setPpm(3500);
        assertTrue(TemperatureManager.ambientTemperature(c, 3500) >= c.animalBreedMaxTemp);
        assertEquals(class_1269.field_5814, Host.useEntity(p, cow));
        assertFalse(cow.method_6479());
        d.setPpm(3000);
        Host.useEntity(p, cow);
        assertTrue(cow.method_6479());
    }
}
