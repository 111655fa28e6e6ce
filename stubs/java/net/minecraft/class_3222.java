// Stand-in for Minecraft 1.21.1 ServerPlayerEntity (intermediary class_3222); offline-mode UUID from the name, so a
// player who comes back to the same world is the same player.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_3222 extends class_1657 {
    /** networkHandler */
    public final class_3244 field_13987 = new class_3244(this);

    public class_3222(class_3218 world, String name) {
        super(world, name);
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** getServerWorld */
    public class_3218 method_51469() {
        return (class_3218) world;
    }
}
