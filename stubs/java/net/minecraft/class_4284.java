// Stand-in for Minecraft 1.21.1 DataFixTypes (intermediary class_4284): the type only.
package net.minecraft;

public enum class_4284 {
}
