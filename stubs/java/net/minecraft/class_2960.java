// Stand-in for Minecraft 1.21.1 Identifier (intermediary class_2960): a namespace:path pair.
package net.minecraft;

public record class_2960(String namespace, String path) {
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** of("ns:path"); a missing namespace means minecraft. Throws on an invalid id. */
    public static class_2960 method_60654(String id) {
        class_2960 parsed = method_12829(id);
        if (parsed == null) throw new IllegalArgumentException("Invalid identifier: " + id);
        return parsed;
    }

    /** tryParse: null when the text is not a valid identifier. */
    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        String ns = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        if (!ns.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) return null;
        return new class_2960(ns, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
