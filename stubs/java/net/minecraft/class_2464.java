// Stand-in for Minecraft 1.21.1 BlockRenderType (intermediary class_2464): INVISIBLE (field_11455) and MODEL
// (field_11458).
package net.minecraft;

public enum class_2464 {
    field_11455, field_11458
}
