// Stand-in for Minecraft 1.21.1 TypedActionResult (intermediary class_1271).
package net.minecraft;

public record class_1271<T>(class_1269 result, T value) {
    /** pass */
    public static <T> class_1271<T> method_22430(T value) {
        return new class_1271<>(class_1269.field_5811, value);
    }

    /** getResult */
    public class_1269 method_5467() {
        return result;
    }
}
