// Stand-in for Minecraft 1.21.1 DamageSource (intermediary class_1282): its damage type.
package net.minecraft;

public class class_1282 {
    private final class_5321<class_8110> type;

    public class_1282(class_5321<class_8110> type) {
        this.type = type;
    }

    /** isOf(RegistryKey) */
    public boolean method_49708(class_5321<class_8110> key) {
        return type == key;
    }
}
