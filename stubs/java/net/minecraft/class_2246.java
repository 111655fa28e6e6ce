// Stand-in for Minecraft 1.21.1 Blocks (intermediary class_2246): the blocks the mod names, plain unless the code
// reads a property, a tag or a block entity of theirs.
package net.minecraft;

public final class class_2246 {
    private class_2246() {}

    /**
     * Every block gets default settings, so none of them random-ticks and none has its own
     * hardness or light, while vanilla's crops, leaves and snow random-tick and each block sets
     * its own values.
     */
    private static class_4970.class_2251 plain() {
        return class_4970.class_2251.method_9637();
    }

    /** Snow layers: layers 1..8. */
    private static final class SnowLayer extends class_2248 {
        SnowLayer() {
            super(plain());
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(class_2741.field_12536);
        }
    }

    /**
     * Most blocks are bare class_2248s with no state properties, shapes or behaviour of their own,
     * while vanilla gives many of them their own classes.
     */
    public static final class_2248 field_10000 = new class_2248(plain());
    public static final class_2248 field_10005 = new class_2248(plain());
    public static final class_2248 field_10013 = new class_2248(plain());
    public static final class_2248 field_10029 = new class_2248(plain());
    public static final class_2248 field_10036 = new class_2248(plain());
    public static final class_2248 field_10053 = new class_2248(plain());
    public static final class_2248 field_10079 = new class_2248(plain());
    public static final class_2248 field_10080 = new class_2248(plain());
    /**
     * Only the blocks marked with tagged belong to any tag here, while vanilla's data pack puts
     * far more blocks in tags.
     */
    public static final class_2248 field_10084 = new class_2248(plain()).tagged(class_3481.field_15475);
    public static final class_2248 field_10090 = new class_2248(plain());
    public static final class_2248 field_10092 = new class_2248(plain());
    public static final class_2248 field_10099 = new class_2248(plain());
    public static final class_2248 field_10108 = new class_2248(plain());
    public static final class_2248 field_10110 = new class_2248(plain());
    public static final class_2248 field_10112 = new class_2248(plain());
    public static final class_2248 field_10124 = new class_2248(plain());
    public static final class_2248 field_10125 = new class_2248(plain());
    public static final class_2248 field_10134 = new class_2248(plain());
    /**
     * Lava and water here are plain blocks without the 0..15 level property of vanilla's fluid
     * blocks.
     */
    public static final class_2248 field_10164 = new class_2248(plain());
    public static final class_2248 field_10169 = new class_2248(plain());
    public static final class_2248 field_10181 = new class_2363(class_3866::new);
    public static final class_2248 field_10211 = new class_2248(plain());
    public static final class_2248 field_10212 = new class_2248(plain());
    public static final class_2248 field_10213 = new class_2248(plain());
    public static final class_2248 field_10214 = new class_2248(plain());
    public static final class_2248 field_10225 = new class_2248(plain());
    public static final class_2248 field_10238 = new class_2248(plain());
    public static final class_2248 field_10251 = new class_2248(plain());
    public static final class_2248 field_10254 = new class_2248(plain()).tagged(class_3481.field_15475);
    public static final class_2248 field_10264 = new class_2248(plain());
    public static final class_2248 field_10295 = new class_2248(plain());
    public static final class_2248 field_10302 = new class_2248(plain());
    public static final class_2248 field_10303 = new class_2248(plain()).tagged(class_3481.field_15475);
    public static final class_2248 field_10306 = new class_2248(plain()).tagged(class_3481.field_15475);
    public static final class_2248 field_10309 = new class_2248(plain());
    public static final class_2248 field_10313 = new class_2248(plain());
    public static final class_2248 field_10336 = new class_2248(plain());
    public static final class_2248 field_10339 = new class_2248(plain());
    public static final class_2248 field_10376 = new class_2248(plain());
    public static final class_2248 field_10382 = new class_2248(plain());
    public static final class_2248 field_10384 = new class_2248(plain());
    public static final class_2248 field_10418 = new class_2248(plain());
    public static final class_2248 field_10424 = new class_2248(plain());
    public static final class_2248 field_10427 = new class_2248(plain());
    public static final class_2248 field_10428 = new class_2248(plain());
    public static final class_2248 field_10442 = new class_2248(plain());
    public static final class_2248 field_10463 = new class_2248(plain());
    public static final class_2248 field_10464 = new class_2248(plain());
    public static final class_2248 field_10476 = new class_2248(plain());
    public static final class_2248 field_10477 = new SnowLayer();
    public static final class_2248 field_10491 = new class_2248(plain());
    public static final class_2248 field_10516 = new class_2248(plain());
    public static final class_2248 field_10551 = new class_2248(plain());
    public static final class_2248 field_10556 = new class_2248(plain());
    public static final class_2248 field_10559 = new class_2248(plain());
    public static final class_2248 field_10571 = new class_2248(plain());
    public static final class_2248 field_10572 = new class_2248(plain());
    public static final class_2248 field_10586 = new class_2248(plain());
    public static final class_2248 field_10597 = new class_2248(plain());
    public static final class_2248 field_10618 = new class_2248(plain());
    public static final class_2248 field_10629 = new class_2248(plain());
    public static final class_2248 field_16333 = new class_2363(class_3720::new);
    public static final class_2248 field_16334 = new class_2363(class_3723::new);
    public static final class_2248 field_16541 = new class_2248(plain());
    public static final class_2248 field_16999 = new class_2248(plain());
    public static final class_2248 field_17350 = new class_2248(plain());
    public static final class_2248 field_22089 = new class_2248(plain());
    public static final class_2248 field_22109 = new class_2248(plain());
    public static final class_2248 field_22110 = new class_2248(plain());
    public static final class_2248 field_22114 = new class_2248(plain());
    public static final class_2248 field_22116 = new class_2248(plain());
    public static final class_2248 field_22117 = new class_2248(plain());
    public static final class_2248 field_22121 = new class_2248(plain());
    public static final class_2248 field_22123 = new class_2248(plain());
    public static final class_2248 field_22124 = new class_2248(plain());
    public static final class_2248 field_22125 = new class_2248(plain());
    public static final class_2248 field_23077 = new class_2248(plain());
    public static final class_2248 field_23078 = new class_2248(plain());
    public static final class_2248 field_23079 = new class_2248(plain());
    public static final class_2248 field_23860 = new class_2248(plain());
    public static final class_2248 field_27120 = new class_2248(plain());
    public static final class_2248 field_27879 = new class_2248(plain());
    public static final class_2248 field_28677 = new class_2248(plain());
    public static final class_2248 field_28678 = new class_2248(plain());
    public static final class_2248 field_28679 = new class_2248(plain());
    public static final class_2248 field_28680 = new class_2248(plain());
    public static final class_2248 field_28681 = new class_2248(plain());
    public static final class_2248 field_28682 = new class_2248(plain());
    public static final class_2248 field_28683 = new class_2248(plain());
    public static final class_2248 field_28684 = new class_2248(plain());
    public static final class_2248 field_28686 = new class_2248(plain());
    public static final class_2248 field_29026 = new class_2248(plain());
    public static final class_2248 field_29027 = new class_2248(plain());
    public static final class_2248 field_29028 = new class_2248(plain());
    public static final class_2248 field_29029 = new class_2248(plain());
    public static final class_2248 field_29030 = new class_2248(plain());
    public static final class_2248 field_29219 = new class_2248(plain());
    public static final class_2248 field_29220 = new class_2248(plain());
    public static final class_2248 field_29221 = new class_2248(plain());
    public static final class_2248 field_42734 = new class_2248(plain());
    public static final class_2248 field_42749 = new class_2248(plain());
    public static final class_2248 field_42750 = new class_2248(plain());
    public static final class_2248 field_43228 = new class_2248(plain());
    public static final class_2248 field_43229 = new class_2248(plain());
    public static final class_2248 field_9993 = new class_2248(plain());
    // Used by the tests and the start only.
    public static final class_2248 field_10340 = new class_2248(plain());
    public static final class_2248 field_10503 = new class_2248(plain()).tagged(class_3481.field_15503);
    public static final class_2248 field_10293 = new class_2302(plain());
}
