// Stand-in for Minecraft 1.21.1 Enchantment (intermediary class_1887): a data-pack enchantment's definition.
package net.minecraft;

public record class_1887(String description, int maxLevel) {
}
