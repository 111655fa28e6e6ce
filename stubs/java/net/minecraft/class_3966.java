// Stand-in for Minecraft 1.21.1 EntityHitResult (intermediary class_3966): the type only.
package net.minecraft;

public class class_3966 {
}
