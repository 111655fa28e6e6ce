/*
 * Server-level tests for block behaviour: each test starts a fresh server through Host in a
 * temporary directory, places blocks in the world from method_30002, advances it with s.tick(),
 * and reads the result from CarbonData ppm, windmill POWER or HeatSourceTracker. Tests write to
 * the shared CarbonBudgetConfig instance, so its public fields are copied out by reflection before
 * each test and written back after it.
 */
package com.fennebex.carbonbudget;

import static org.junit.jupiter.api.Assertions.*;

import com.fennebex.carbonbudget.block.CarbonBudgetBlocks;
import com.fennebex.carbonbudget.block.WindmillBlock;
import com.fennebex.carbonbudget.config.CarbonBudgetConfig;
import com.fennebex.carbonbudget.core.CarbonData;
import com.fennebex.carbonbudget.core.HeatSourceTracker;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class BlockJobsTest {
    static final Field[] F = CarbonBudgetConfig.class.getFields();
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

    int power(class_2338 q) {
        return w.method_8320(q).method_11654(WindmillBlock.POWER);
    }

    static class_2680 lit(class_2248 furnace) {
        // Default state of the given block with the boolean property field_12548 set to true; the
        // furnace tests count blocks in this state as heat sources.
        return furnace.method_9564().method_11657(class_2741.field_12548, true);
    }

    @Test // job 3
    void absorberBesideWindmillRemovesRateEvery20Ticks() {
        // Pushes aggregation out of reach so that within these 20 ticks only the absorbers change
        // ppm.
        c.aggregationIntervalTicks = Integer.MAX_VALUE;
        w.method_8652(p(0, 320, 0), CarbonBudgetBlocks.WINDMILL.method_9564().method_11657(WindmillBlock.POWER, 15), 3);
        class_2680 absorber = CarbonBudgetBlocks.CO2_ABSORBER.method_9564();
        w.method_8652(p(1, 320, 0), absorber, 3);
        w.method_8652(p(-1, 320, 0), absorber, 3);
        // Far from the windmill at x 0; the expected drop of exactly two rates shows it removes
        // nothing.
        w.method_8652(p(9, 320, 0), absorber, 3); // unpowered
        double before = d.getPpm();
        for (int i = 0; i < 19; i++) s.tick();
        assertEquals(before, d.getPpm());
        // The twentieth tick settles once per second: each absorber beside the powered windmill
        // removes co2AbsorberRatePerSecond, so with a rate of 0.5 ppm falls by 1.0.
        s.tick();
        assertEquals(before - 2 * c.co2AbsorberRatePerSecond, d.getPpm(), 1e-9);
    }

    @Test // job 4
    void windmillPowerFollowsHeightAndWeather() {
        c.extremeWeatherEnabled = false;
        // Raised so the windmills get their power recomputed within the single ticks below.
        w.randomTickSpeed = 4096;
        class_2338 high = p(0, 200, 0), low = p(0, 64, 0);
        w.method_8652(high, CarbonBudgetBlocks.WINDMILL.method_9564(), 3);
        w.method_8652(low, CarbonBudgetBlocks.WINDMILL.method_9564().method_11657(WindmillBlock.POWER, 9), 3);
        s.tick();
        // After one tick the windmill at y 200 has power 7 and the one at y 64 falls from 9 to 0;
        // weather set with the third flag on lifts the high one to 12, and with the fourth flag
        // also on to 15.
        assertEquals(7, power(high));
        assertEquals(0, power(low));
        w.method_27910(0, 1000, true, false);
        s.tick();
        assertEquals(12, power(high));
        w.method_27910(0, 1000, true, true);
        s.tick();
        assertEquals(15, power(high));
    }

    @Test // job 10
    void litFurnacesAreHeatSourcesAndEmitAtAggregation() {
        // Removes the permafrost term, which the expected ppm below leaves out.
        c.permafrostEnabled = false;
        class_2338 f = p(0, 64, 0), b = p(2, 64, 0);
        w.method_8652(f, lit(class_2246.field_10181), 3);
        w.method_8652(b, lit(class_2246.field_16333), 3);
        // Each block entity gets one item of field_8713 in slot 1, so each coefficient is 1.2
        // rather than the empty-fuel fallback that ClimateJobsTest expects.
        for (class_2338 q : new class_2338[] {f, b}) {
            ((class_2609) w.method_8321(q)).method_5447(1, new class_1799(class_1802.field_8713, 1));
        }
        double start = d.getPpm();
        s.tick();
        class_1923 cp = new class_1923(f);
        assertEquals(Map.of(f, 1.2, b, 1.2 * c.blastFurnaceMultiplier), HeatSourceTracker.sourcesIn(w, cp));
        for (int i = 1; i < 100; i++) s.tick(); // one aggregation of 100 ticks
        double coefSum = 1.2 + 1.2 * c.blastFurnaceMultiplier;
        // Emission per aggregation is the coefficient sum times emissionPerHeatPerTick, the
        // interval and emissionScale; with a multiplier of 2 the sum is 1.2 + 2.4 = 3.6.
        assertEquals(start + coefSum * c.emissionPerHeatPerTick * c.aggregationIntervalTicks * c.emissionScale,
                d.getPpm(), 1e-9);
        // Resetting f to its default state unlights it, and after one tick the tracker keeps only
        // b.
        w.method_8652(f, class_2246.field_10181.method_9564(), 3);
        s.tick();
        assertEquals(Set.of(b), HeatSourceTracker.sourcesIn(w, cp).keySet());
    }

    @Test // job 11
    void breakingOresLogsAndFurnaces() {
        class_3222 pl = Host.join(s, "Breaker");
        class_2248[] blocks = {class_2246.field_10442, class_2246.field_10418, class_2246.field_10306, class_2246.field_10340};
        // Expected ppm released per block, in the order of blocks: a fixed 0.03 scaled by
        // burstScale, the coal-ore burst, the log release times jungleLogBonus, and nothing for
        // the last block.
        double[] release = {0.03 * c.burstScale, c.coalOreMiningBurstPpm * c.burstScale,
                c.logBreakReleasePpm * c.burstScale * c.jungleLogBonus, 0};
        for (int i = 0; i < blocks.length; i++) {
            w.method_8652(p(i, 64, 5), blocks[i].method_9564(), 3);
            double before = d.getPpm();
            Host.breakBlock(pl, p(i, 64, 5));
            assertEquals(before + release[i], d.getPpm(), 1e-9, "block " + i);
        }
        class_2338 f = p(0, 64, 9);
        w.method_8652(f, lit(class_2246.field_10181), 3);
        s.tick();
        assertNotNull(HeatSourceTracker.sourcesIn(w, new class_1923(f)));
        Host.breakBlock(pl, f);
        // Breaking the only heat source removes the chunk's entry entirely, so sourcesIn returns
        // null rather than an empty map.
        assertNull(HeatSourceTracker.sourcesIn(w, new class_1923(f)));
    }
}
