// Stand-in for Minecraft 1.21.1 ParticleTypes (intermediary class_2398).
package net.minecraft;

public final class class_2398 {
    private class_2398() {}

    public static final class_2400 field_11204 = new class_2400();
}
