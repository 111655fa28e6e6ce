// Stand-in for Minecraft 1.21.1 ResourceType (intermediary class_3264).
package net.minecraft;

public enum class_3264 {
    field_14190
}
