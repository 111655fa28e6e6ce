// Stand-in for Minecraft 1.21.1 SimpleDefaultedRegistry (intermediary class_2348): the block and item registries the
// host fills.
package net.minecraft;

public class class_2348<T> extends class_2370<T> implements class_7922<T> {
    public class_2348(String name) {
        super(name);
    }
}
