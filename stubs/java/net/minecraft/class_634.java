// Stand-in for Minecraft 1.21.1 ClientPlayNetworkHandler (intermediary class_634): the type only.
package net.minecraft;

public class class_634 {
}
