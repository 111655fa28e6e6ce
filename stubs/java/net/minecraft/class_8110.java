// Stand-in for Minecraft 1.21.1 DamageType (intermediary class_8110): the type only.
package net.minecraft;

public class class_8110 {
}
