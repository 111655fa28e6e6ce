// Stand-in for Minecraft 1.21.1 ShapeContext (intermediary class_3726): the type only.
package net.minecraft;

public interface class_3726 {
}
