// Stand-in for Minecraft 1.21.1 TagKey (intermediary class_6862): a named tag that blocks and fluids carry.
package net.minecraft;

public record class_6862<T>(String id) {
}
