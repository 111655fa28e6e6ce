// Stand-in for Minecraft 1.21.1 ClientPlayerEntity (intermediary class_746): the type only.
package net.minecraft;

public class class_746 {
}
