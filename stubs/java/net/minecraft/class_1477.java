// Stand-in for one of the Minecraft 1.21.1 water-mob types the mod names (intermediary class_1477).
package net.minecraft;

public class class_1477 extends class_1309 {
    public class_1477(class_1937 world) {
        super(world);
    }
}
