// Stand-in for Minecraft 1.21.1 BlockView (intermediary class_1922): the type only.
package net.minecraft;

public interface class_1922 {
}
