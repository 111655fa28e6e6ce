// Stand-in for Minecraft 1.21.1 PersistentStateManager (intermediary class_26): saved data by id, read from the
// world folder on first use and written back there (as JSON) when the server saves.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_26 {
    private final Path dir;
    private final class_7225.class_7874 registries;
    private final Map<String, class_18> loaded = new LinkedHashMap<>();

    class_26(Path dir, class_7225.class_7874 registries) {
        this.dir = dir;
        this.registries = registries;
    }

    /** getOrCreate(type, id) */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) loaded.computeIfAbsent(id, k -> {
            // Uses JSON files here, where the game stores gzipped NBT in id.dat files.
            Path file = dir.resolve(id + ".json");
            if (!Files.exists(file)) return type.constructor().get();
            try {
                class_2487 nbt = class_2487.fromJson(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                return type.deserializer().apply(nbt, registries);
            } catch (IOException e) {
                // An unreadable file throws here, while the game logs the error and starts with a
                // fresh state.
                throw new UncheckedIOException(e);
            }
        });
    }

    /** save: writes every changed state */
    public void method_125() {
        try {
            Files.createDirectories(dir);
            for (Map.Entry<String, class_18> e : loaded.entrySet()) {
                if (!e.getValue().method_79()) continue;
                Files.writeString(dir.resolve(e.getKey() + ".json"), e.getValue().method_75(new class_2487(), registries).toJson().toString());
                e.getValue().clean();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
