// Stand-in for Minecraft 1.21.1 Biome (intermediary class_1959) and its Precipitation (class_1963): temperature and
// precipitation of the biomes the stand-in world knows.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_1959 {
    private static final Map<class_5321<class_1959>, class_6880<class_1959>> ENTRIES = new ConcurrentHashMap<>();

    private final float temperature;

    private class_1959(float temperature) {
        this.temperature = temperature;
    }

    /** The registry entry of a biome key, with the vanilla base temperature of the biomes used here. */
    static class_6880<class_1959> entry(class_5321<class_1959> key) {
        return ENTRIES.computeIfAbsent(key, k -> {
            String path = k.method_29177().path();
            float t = path.contains("desert") || path.contains("badlands") || path.equals("nether_wastes") ? 2.0f
                    : path.contains("jungle") ? 0.95f : path.startsWith("snowy") ? 0.0f : 0.8f;
            return new class_6880.class_6883<>(k, new class_1959(t));
        });
    }

    /** getTemperature */
    public float method_8712() {
        return temperature;
    }

    /** getPrecipitation(pos) */
    public class_1963 method_48162(class_2338 pos) {
        return temperature > 1.5f ? class_1963.field_9384 : temperature < 0.15f ? class_1963.field_9383 : class_1963.field_9382;
    }

    public enum class_1963 {
        field_9384, field_9382, field_9383
    }
}
