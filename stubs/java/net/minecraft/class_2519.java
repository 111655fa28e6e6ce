// Stand-in for Minecraft 1.21.1 NbtString (intermediary class_2519).
package net.minecraft;

public record class_2519(String value) implements class_2520 {
    /** of */
    public static class_2519 method_23256(String value) {
        return new class_2519(value);
    }
}
