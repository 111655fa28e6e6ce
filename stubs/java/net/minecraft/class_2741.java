// Stand-in for Minecraft 1.21.1 Properties (intermediary class_2741): lit, snow layers and crop age.
package net.minecraft;

public final class class_2741 {
    private class_2741() {}

    public static final class_2746 field_12548 = new class_2746("lit");
    public static final class_2758 field_12536 = class_2758.method_11867("layers", 1, 8);
    public static final class_2758 field_12550 = class_2758.method_11867("age", 0, 7);
}
