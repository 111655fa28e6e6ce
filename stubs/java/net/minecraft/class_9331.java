// Stand-in for Minecraft 1.21.1 ComponentType (intermediary class_9331): a data component's key.
package net.minecraft;

public interface class_9331<T> {
}
