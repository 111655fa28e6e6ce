// Stand-in for Minecraft 1.21.1 Random (intermediary class_5819): a seedable random source.
package net.minecraft;

/**
 * Declares only three of the many methods the game's Random has.
 */
public interface class_5819 {
    /** create(seed) */
    static class_5819 method_43049(long seed) {
        java.util.Random random = new java.util.Random(seed);
        return new class_5819() {
            @Override
            public double method_43058() { return random.nextDouble(); }

            @Override
            public float method_43057() { return random.nextFloat(); }

            @Override
            public int method_43048(int bound) { return random.nextInt(bound); }
        };
    }

    double method_43058();

    float method_43057();

    int method_43048(int bound);
}
