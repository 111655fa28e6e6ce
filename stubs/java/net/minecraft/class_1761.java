// Stand-in for Minecraft 1.21.1 ItemGroup (intermediary class_1761): the type only.
package net.minecraft;

public class class_1761 {
}
