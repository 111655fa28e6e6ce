// Stand-in for Minecraft 1.21.1 GameOptions (intermediary class_315).
package net.minecraft;

public class class_315 {
    /** hudHidden (F1) */
    public boolean field_1842;
}
