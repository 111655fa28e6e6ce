// Stand-in for Minecraft 1.21.1 Fluid (intermediary class_3611): the type only.
package net.minecraft;

public class class_3611 {
}
