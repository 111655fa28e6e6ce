// Stand-in for Minecraft 1.21.1 RawFilteredPair (intermediary class_9262): a book page or title.
package net.minecraft;

public record class_9262<T>(T raw) {
    /** of(value) */
    public static <T> class_9262<T> method_57137(T value) {
        return new class_9262<>(value);
    }
}
