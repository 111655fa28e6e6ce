// Stand-in for Minecraft 1.21.1 NbtCompound (intermediary class_2487); the stand-in saves it as JSON text.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds only doubles, booleans and elements, unlike the game's compound with every numeric type,
 * and it is stored as JSON, so any number read back is a double.
 */
public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10549(String key, double value) { values.put(key, value); }

    public void method_10556(String key, boolean value) { values.put(key, value); }

    /** put: the element it replaces, or null */
    public class_2520 method_10566(String key, class_2520 value) {
        return values.put(key, value) instanceof class_2520 old ? old : null;
    }

    public double method_10574(String key) {
        return values.get(key) instanceof Double d ? d : 0.0;
    }

    public boolean method_10577(String key) {
        return values.get(key) instanceof Boolean b && b;
    }

    /** getList(key, type): an empty list when absent */
    public class_2499 method_10554(String key, int type) {
        // The type argument is ignored here, while the game also returns an empty list when the
        // stored list holds another element type.
        return values.get(key) instanceof class_2499 l ? l : new class_2499();
    }

    JsonObject toJson() {
        JsonObject o = new JsonObject();
        values.forEach((k, v) -> o.add(k, toJson(v)));
        return o;
    }

    private static JsonElement toJson(Object v) {
        if (v instanceof class_2487 c) return c.toJson();
        if (v instanceof class_2519 s) return new JsonPrimitive(s.value());
        if (v instanceof class_2499 l) {
            JsonArray a = new JsonArray();
            l.forEach(e -> a.add(toJson(e)));
            return a;
        }
        return v instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive((Double) v);
    }

    static class_2487 fromJson(JsonObject o) {
        class_2487 c = new class_2487();
        o.entrySet().forEach(e -> c.values.put(e.getKey(), fromJson(e.getValue())));
        return c;
    }

    private static Object fromJson(JsonElement e) {
        if (e.isJsonObject()) return fromJson(e.getAsJsonObject());
        if (e.isJsonArray()) {
            class_2499 l = new class_2499();
            e.getAsJsonArray().forEach(x -> l.add((class_2520) fromJson(x)));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? (Object) p.getAsDouble() : new class_2519(p.getAsString());
    }
}
