// Stand-in for Minecraft 1.21.1 Entity (intermediary class_1297): position, world, water / lava / fire state, names.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_1297 {
    class_1937 world;
    double x;
    double y;
    double z;
    UUID uuid = UUID.randomUUID();
    private class_2561 customName;
    private boolean sprinting;
    private boolean sneaking;
    private int fireTicks;
    /** age */
    public int field_6012;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() { return world; }

    public UUID method_5667() { return uuid; }

    /** setPosition */
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_243 method_19538() { return new class_243(x, y, z); }

    public class_1923 method_31476() { return new class_1923(method_24515()); }

    /** isSubmergedInWater: the eyes are in water */
    public boolean method_5869() {
        // Eyes sit 1.62 blocks up for every entity here; the game uses each entity's own eye
        // height.
        return world.method_8320(new class_2338((int) Math.floor(x), (int) Math.floor(y + 1.62), (int) Math.floor(z)))
                .method_27852(class_2246.field_10382);
    }

    /** isTouchingWater */
    public boolean method_5799() {
        // Only the block at the feet counts; the game checks fluid across the bounding box.
        return world.method_8320(method_24515()).method_27852(class_2246.field_10382);
    }

    /** isInLava */
    public boolean method_5771() {
        return world.method_8320(method_24515()).method_27852(class_2246.field_10164);
    }

    /** isOnFire */
    public boolean method_5809() { return fireTicks > 0; }

    /** setFireTicks */
    public void method_20803(int ticks) { fireTicks = ticks; }

    public boolean method_5624() { return sprinting; }

    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }

    public boolean method_5715() { return sneaking; }

    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }

    public boolean method_16914() { return customName != null; }

    public void method_5665(class_2561 name) { customName = name; }

    public class_2561 method_5477() {
        // Falls back to the Java class name, not the entity type's name.
        return customName != null ? customName : class_2561.method_43470(getClass().getSimpleName());
    }

    public MinecraftServer method_5682() {
        return world == null ? null : world.method_8503();
    }

    /** damage: plain entities take none */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /** discard */
    public void method_31472() {
        world.entities.remove(this);
    }

    /** One tick of this entity. */
    void tick() {
        field_6012++;
        if (fireTicks > 0) fireTicks--;
    }
}
