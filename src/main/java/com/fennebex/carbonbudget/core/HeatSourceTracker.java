package com.fennebex.carbonbudget.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

/**
 * Tracks registered heat sources (furnaces) with a quantized heat
 * coefficient each, organized per world and per chunk.
 *
 * Each aggregation cycle reads this in-memory map and sums the
 * coefficients instead of scanning blocks.
 */
public final class HeatSourceTracker {

    private HeatSourceTracker() {}

    /**
     * Keyed weakly by world, so maps for worlds no longer referenced elsewhere can be collected.
     */
    private static final Map<class_3218, Map<class_1923, Map<class_2338, Double>>> WORLDS = new WeakHashMap<>();

    private static Map<class_1923, Map<class_2338, Double>> worldMap(class_3218 world) {
        // Only register creates maps; read paths use WORLDS.get and never allocate.
        return WORLDS.computeIfAbsent(world, w -> new HashMap<>());
    }

    /**
     * Register (or update) a heat source at the given position with a
     * quantized coefficient (NOT raw temperature).
     */
    public static void register(class_3218 world, class_2338 pos, double coefficient) {
        Map<class_1923, Map<class_2338, Double>> wm = worldMap(world);
        class_1923 cp = new class_1923(pos);
        // Stores pos.method_10062() as the key, while unregister removes by pos itself; the two
        // must compare equal for removal to work.
        wm.computeIfAbsent(cp, c -> new HashMap<>()).put(pos.method_10062(), coefficient);
    }

    /** Unregister a heat source. */
    public static void unregister(class_3218 world, class_2338 pos) {
        Map<class_1923, Map<class_2338, Double>> wm = WORLDS.get(world);
        if (wm == null) return;
        class_1923 cp = new class_1923(pos);
        Map<class_2338, Double> sources = wm.get(cp);
        if (sources != null) {
            sources.remove(pos);
            // Empty chunk maps are dropped so activeChunks lists only chunks with sources.
            if (sources.isEmpty()) wm.remove(cp);
        }
    }

    /** Snapshot of chunks that currently have at least one heat source. */
    public static Set<class_1923> activeChunks(class_3218 world) {
        Map<class_1923, Map<class_2338, Double>> wm = WORLDS.get(world);
        if (wm == null || wm.isEmpty()) return Collections.emptySet();
        // Returns a copy so callers can remove chunks while iterating.
        return new HashSet<>(wm.keySet());
    }

    /** Sources within a single chunk (may be null). */
    public static Map<class_2338, Double> sourcesIn(class_3218 world, class_1923 cp) {
        Map<class_1923, Map<class_2338, Double>> wm = WORLDS.get(world);
        if (wm == null) return null;
        // Returns the live map, so edits through it change the tracker; null when the world or
        // chunk has no sources.
        return wm.get(cp);
    }

    public static void dropChunkIfEmpty(class_3218 world, class_1923 cp) {
        Map<class_1923, Map<class_2338, Double>> wm = WORLDS.get(world);
        if (wm == null) return;
        Map<class_2338, Double> s = wm.get(cp);
        if (s == null || s.isEmpty()) wm.remove(cp);
    }

    public static void clearWorld(class_3218 world) {
        WORLDS.remove(world);
    }
}
