/*
 * World-level climate tests: they set ppm, sea level progress, time, weather and biomes, then
 * either tick the server or call SeaLevelController.apply or IceMeltController.apply directly, and
 * compare CarbonData, blocks, effects and chat against values rebuilt from config fields. As in
 * BlockJobsTest, every public config field is saved before a test and restored after it, since
 * tests shorten intervals and force chances to 1 on the shared instance.
 */
package com.fennebex.carbonbudget;

import static org.junit.jupiter.api.Assertions.*;

import com.fennebex.carbonbudget.client.ClientClimateState;
import com.fennebex.carbonbudget.config.CarbonBudgetConfig;
import com.fennebex.carbonbudget.core.CarbonData;
import com.fennebex.carbonbudget.core.WarmingStage;
import com.fennebex.carbonbudget.core.temperature.TemperatureManager;
import com.fennebex.carbonbudget.feedback.IceMeltController;
import com.fennebex.carbonbudget.feedback.SeaLevelController;
import com.fennebex.carbonbudget.sink.VegetationSampler;
import java.lang.reflect.Field;
import java.nio.file.Path;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class ClimateJobsTest {
    static final Field[] F = CarbonBudgetConfig.class.getFields();
    static final class_2248 AIR = class_2246.field_10124, WATER = class_2246.field_10382;
    final Object[] saved = new Object[F.length];
    CarbonBudgetConfig c;
    MinecraftServer s;
    class_3218 w;
    CarbonData d;

    @BeforeEach
    void up(@TempDir Path dir) throws Exception {
        s = Host.start(dir);
        w = s.method_30002();
        d = CarbonData.get(w);
        c = CarbonBudgetConfig.get();
        for (int i = 0; i < F.length; i++) saved[i] = F[i].get(c);
    }

    @AfterEach
    void down() throws Exception {
        Host.stop(s);
        for (int i = 0; i < F.length; i++) F[i].set(c, saved[i]);
    }

    static class_2338 p(int x, int y, int z) {
        return new class_2338(x, y, z);
    }

    void set(int x, int y, int z, class_2248 block) {
        w.method_8652(p(x, y, z), block.method_9564(), 3);
    }

    class_2248 at(int x, int y, int z) {
        return w.method_8320(p(x, y, z)).method_26204();
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) s.tick();
    }

    @Test // job 12
    void climateCycleMovesCo2SyncsAndGivesAchievementOnce() {
        c.extremeWeatherEnabled = false;
        // 49 sampled chunks take in chunk 0,0, whose absorption the expected value subtracts.
        c.vegetationSampleChunksPerCycle = 49;
        for (int y = 60; y < 70; y++) set(2, y, 2, class_2246.field_10503);
        w.method_8652(p(4, 64, 4), class_2246.field_10181.method_9564().method_11657(class_2741.field_12548, true), 3);
        class_3222 pl = Host.join(s, "Climate");
        d.setPpm(4000);
        tick(100); // exactly one aggregation
        // One cycle: unfuelled furnace emission at furnaceEmptyFuelFallback added, vegetation of
        // chunk 0,0 subtracted, natural decay of the excess over startingPpm subtracted, and
        // permafrost release added per degree of ambient above permafrostThresholdC; a start of
        // 400 with factor 0.01 would make decay remove 36 ppm.
        double expected = 4000 + c.furnaceEmptyFuelFallback * c.emissionPerHeatPerTick * c.aggregationIntervalTicks * c.emissionScale
                - VegetationSampler.absorptionForChunkPerCycle(w, new class_1923(0, 0))
                - (4000 - c.startingPpm) * c.naturalDecayFactor
                + (TemperatureManager.ambientTemperature(c, 4000) - c.permafrostThresholdC) * c.permafrostRatePerDegree;
        assertEquals(expected, d.getPpm(), 1e-9);
        assertEquals(d.getPpm(), ClientClimateState.co2());
        // 4000 ppm is past the 900 ppm bound that fromPpm maps to CRITICAL.
        assertEquals(WarmingStage.CRITICAL, ClientClimateState.stage());
        // Just under achievementThresholdPpm one cycle grants effect field_5924; a further cycle
        // must not repeat the chat announcement, which appears exactly once.
        d.setPpm(c.achievementThresholdPpm - 50);
        tick(100);
        assertTrue(pl.method_6059(class_1294.field_5924));
        tick(100);
        assertEquals(1, pl.chat.stream().filter(m -> m.contains("气候逆转")).count());
    }

    @Test
    void stageThresholdsAndSeaLevelMaxEscalation() {
        assertEquals(WarmingStage.WARMING, WarmingStage.fromPpm(450));
        // The WARMING bound is inclusive at 450, while 449.9 stays STABLE.
        assertEquals(WarmingStage.STABLE, WarmingStage.fromPpm(449.9));
        assertEquals(WarmingStage.CRITICAL, WarmingStage.fromPpm(900));
        assertEquals(2, CarbonData.seaLevelMaxFor(1500));
        assertEquals(8, CarbonData.seaLevelMaxFor(2600));
        // seaLevelMaxFor grows with ppm: 2 at 1500, 8 at 2600 and 14 at 1e6.
        assertEquals(14, CarbonData.seaLevelMaxFor(1e6));
    }

    @Test
    void seaLevelRisesAtMostOneBlockPerCycle() {
        // Aggregation every tick with speed 0.5 at a ppm whose cap is 14; one tick must still move
        // progress by no more than one block.
        c.aggregationIntervalTicks = 1;
        c.seaLevelRiseSpeed = 0.5;
        d.setPpm(1e6);
        tick(1);
        assertTrue(d.getSeaLevelProgress() <= 1, "progress " + d.getSeaLevelProgress());
    }

    @Test // a mended fault: the sea fell back only partly
    void seaLevelFallsToZeroBelowWarmingAndStays() {
        c.aggregationIntervalTicks = 1;
        // Zero decay keeps ppm fixed below thresholdWarming; from progress 1.5 the offset must
        // reach 0 within 30 ticks and stay 0 on each of the next 30.
        c.naturalDecayFactor = 0;
        d.setPpm(c.thresholdWarming - 50);
        d.setSeaLevelProgress(1.5);
        tick(30);
        assertEquals(0, d.getSeaLevelOffset());
        for (int i = 0; i < 30; i++) {
            s.tick();
            assertEquals(0, d.getSeaLevelOffset());
        }
    }

    @Test // job 14
    void vegetationAbsorbsByDayNightRainAndJungle() {
        set(2, 64, 2, class_2246.field_10503);
        class_1923 cp = new class_1923(0, 0);
        // Daytime absorption of chunk 0,0 with the single block at 2,64,2; each later case is this
        // value times one factor, night at time 13000 applying nightPhotosynthesisFactor.
        double day = c.leafAbsorbPerBlock * 4 * c.sinkScale;
        assertEquals(day, VegetationSampler.absorptionForChunkPerCycle(w, cp), 1e-15);
        w.setTimeOfDay(13000);
        assertEquals(day * c.nightPhotosynthesisFactor, VegetationSampler.absorptionForChunkPerCycle(w, cp), 1e-15);
        w.setTimeOfDay(0);
        w.method_27910(0, 1000, true, false);
        // Weather with the third flag on cuts absorption to 0.7 of the day value.
        assertEquals(day * 0.7, VegetationSampler.absorptionForChunkPerCycle(w, cp), 1e-15);
        // Clearing the weather and setting the biome at 8,8, inside chunk 0,0, applies
        // jungleAbsorbMultiplier.
        w.method_27910(1000, 0, false, false);
        w.setBiome(8, 8, class_1972.field_9417);
        assertEquals(day * c.jungleAbsorbMultiplier, VegetationSampler.absorptionForChunkPerCycle(w, cp), 1e-15);
    }

    @Test // job 15
    void seaLevelPlacesWaterAtOffsetAndRecedesAbove() {
        c.seaLevelChunksPerCycle = 81;
        set(0, 62, 0, WATER);
        set(3, 62, 3, class_2246.field_10340);
        for (int y = 62; y <= 64; y++) set(5, y, 5, WATER);
        set(7, 63, 7, class_2246.field_10340);
        set(7, 64, 7, WATER); // a lake above the sea
        Host.join(s, "Climate");
        d.setPpm(1000);
        // Progress 2 raises the offset to 2, so water appears at y 64 above the sea block at 62.
        d.setSeaLevelProgress(2); // the offset jumps from 0 to 2
        SeaLevelController.apply(w, d);
        assertSame(WATER, at(0, 64, 0));
        // Dropping to 1 recedes: water stays at 63 over the sea, goes at 64, nothing appears over
        // the stone at 3,62,3, and the column at 5 loses only its top block.
        d.setSeaLevelProgress(1);
        SeaLevelController.apply(w, d);
        assertSame(WATER, at(0, 63, 0));
        assertSame(AIR, at(0, 64, 0));
        assertSame(AIR, at(3, 63, 3));
        assertSame(WATER, at(5, 63, 5));
        assertSame(AIR, at(5, 64, 5));
        // Water at 7,64,7 rests on stone rather than on the sea column, and receding leaves it.
        assertSame(WATER, at(7, 64, 7), "the lake stays");
    }

    @Test // job 16
    void iceAndSnowMeltNearPlayer() {
        // Chance 1 makes every candidate melt, and 81 chunks per cycle cover all the placed
        // blocks.
        c.iceMeltChance = 1;
        c.iceMeltChunksPerCycle = 81;
        w.method_8652(p(0, 64, 0), class_2246.field_10477.method_9564().method_11657(class_2741.field_12536, 3), 3);
        set(2, 64, 0, class_2246.field_10491);
        set(4, 64, 0, class_2246.field_27879);
        set(6, 64, 0, class_2246.field_10295);
        set(8, 64, 0, class_2246.field_10110);
        set(10, 64, 0, class_2246.field_10225);
        set(12, 64, 0, class_2246.field_10491);
        set(12, 65, 0, class_2246.field_10477);
        Host.join(s, "Climate");
        IceMeltController.apply(w, true);
        // The block at 0,64,0 loses one from property field_12536 per call, 3 to 2 to 1, and the
        // next call removes it.
        assertEquals(2, w.method_8320(p(0, 64, 0)).method_11654(class_2741.field_12536));
        // Of the other blocks, two become air, two become water, packed ice stays, and a snow
        // layer on a snow block is removed.
        assertSame(AIR, at(2, 64, 0));
        assertSame(AIR, at(4, 64, 0));
        assertSame(WATER, at(6, 64, 0));
        assertSame(WATER, at(8, 64, 0), "frosted ice");
        assertSame(class_2246.field_10225, at(10, 64, 0), "packed ice stays");
        assertSame(AIR, at(12, 65, 0), "snow layer on a snow block");
        IceMeltController.apply(w, true);
        assertEquals(1, w.method_8320(p(0, 64, 0)).method_11654(class_2741.field_12536));
        IceMeltController.apply(w, true);
        assertSame(AIR, at(0, 64, 0));
    }

    @Test // job 25
    void extremeWeatherRollsOnceAGameDay() {
        c.typhoonEnabled = false;
        // Chance 1 at feedbackThresholdPpm makes the first tick roll a storm, setting both
        // method_8419 and method_8546.
        c.extremeStormChance = 1;
        d.setPpm(c.feedbackThresholdPpm);
        tick(1);
        assertTrue(w.method_8419() && w.method_8546());
        c.extremeStormChance = 0;
        c.extremeDroughtChance = 1;
        w.method_27910(0, 100000, true, true);
        // 1 + 23998 ticks stays within the first 24000-tick day, so the forced drought does not
        // roll yet and the weather set above holds.
        tick(23998);
        assertTrue(w.method_8419()); // no second roll the same day
        // Tick 24000 brings the next roll, and the drought clears both flags.
        tick(1);
        assertFalse(w.method_8419() || w.method_8546());
    }

    @Test // job 26
    void cropsGrowFasterAndWaterEvaporatesEachDay() {
        c.cropChunksPerCycle = 49;
        c.cropGrowthBoostPerCycle = 2;
        c.typhoonEnabled = false;
        c.seaLevelRiseEnabled = false; // the sea would recede the water
        set(2, 64, 2, class_2246.field_10293);
        Host.join(s, "Climate");
        d.setPpm(2000);
        tick(1);
        set(3, 64, 2, WATER);
        // After 1 + (interval - 2) ticks property field_12550 is still 0; the tick that completes
        // the interval raises it by cropGrowthBoostPerCycle.
        tick(c.cropGrowthBoostIntervalTicks - 2);
        assertEquals(0, w.method_8320(p(2, 64, 2)).method_11654(class_2741.field_12550));
        tick(1);
        assertEquals(2, w.method_8320(p(2, 64, 2)).method_11654(class_2741.field_12550));
        // This brings the total to 23999 ticks and the water remains; the 24000th tick evaporates
        // it.
        tick(23999 - c.cropGrowthBoostIntervalTicks);
        assertSame(WATER, at(3, 64, 2));
        tick(1);
        assertSame(AIR, at(3, 64, 2));
    }

    @Test // job 28
    void typhoonStartsByChanceSpinsParticlesAndEnds() {
        c.typhoonCheckIntervalTicks = 1;
        c.extremeWeatherEnabled = false;
        // A fixed seed makes the chance-based start reproducible within the 50-tick loop.
        w.field_9229 = class_5819.method_43049(1);
        class_3222 pl = Host.join(s, "Climate");
        for (int i = 0; i < 50 && !w.method_8546(); i++) s.tick();
        assertTrue(w.method_8419() && w.method_8546());
        assertTrue(pl.chat.stream().anyMatch(m -> m.contains("台风来袭")));
        int particles = w.particlesSpawned;
        tick(5);
        assertTrue(w.particlesSpawned > particles);
        // Moving the server tick counter 48000 ahead lets the next tick end the typhoon with its
        // calm message.
        s.setTicks(s.method_3780() + 48000);
        tick(1);
        assertTrue(pl.chat.stream().anyMatch(m -> m.contains("台风已平息")));
    }
}
