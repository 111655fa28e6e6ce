// Stand-in for Minecraft 1.21.1 StatusEffect (intermediary class_1291): the type only.
package net.minecraft;

public class class_1291 {
}
