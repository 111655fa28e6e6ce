// Stand-in for Minecraft 1.21.1 ItemEntity (intermediary class_1542): a dropped stack.
package net.minecraft;

public class class_1542 extends class_1297 {
    public class_1542(class_1937 world) {
        super(world);
    }
}
