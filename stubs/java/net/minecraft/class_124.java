// Stand-in for Minecraft 1.21.1 Formatting (intermediary class_124): the colours the mod names.
package net.minecraft;

public enum class_124 {
    field_1060, field_1054, field_1065, field_1061, field_1079
}
