// Stand-in for Minecraft 1.21.1 Random (intermediary class_5819): a seedable random source.
package net.minecraft;

public class class_5819 {
    private final java.util.Random random;

    private class_5819(long seed) {
        random = new java.util.Random(seed);
    }

    /** create(seed) */
    public static class_5819 method_43049(long seed) {
        return new class_5819(seed);
    }

    public double method_43058() { return random.nextDouble(); }

    public float method_43057() { return random.nextFloat(); }

    public int method_43048(int bound) { return random.nextInt(bound); }
}
