// Stand-in for Minecraft 1.21.1 PlayerEntity (intermediary class_1657): name, inventory and chat received.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    /** The chat this player received (the stand-in's own record). */
    public final List<String> chat = new ArrayList<>();
    private final String name;

    public class_1657(class_1937 world, String name) {
        super(world);
        this.name = name;
    }

    /** getInventory */
    public class_1661 method_31548() { return inventory; }

    /** sendMessage(Text, overlay) */
    public void method_7353(class_2561 message, boolean overlay) {
        chat.add(message.getString());
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }
}
