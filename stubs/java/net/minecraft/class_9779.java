// Stand-in for Minecraft 1.21.1 RenderTickCounter (intermediary class_9779): the type only.
package net.minecraft;

public interface class_9779 {
}
