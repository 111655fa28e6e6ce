// Stand-in for Minecraft 1.21.1 NbtElement (intermediary class_2520).
package net.minecraft;

public interface class_2520 {
}
