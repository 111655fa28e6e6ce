// Stand-in for Minecraft 1.21.1 CowEntity (intermediary class_1430): bred with wheat.
package net.minecraft;

public class class_1430 extends class_1429 {
    public class_1430(class_1937 world) {
        super(world);
    }

    @Override
    public boolean method_6481(class_1799 stack) {
        return stack.method_7909() == class_1802.field_8861;
    }
}
