// Stand-in for Minecraft 1.21.1 Window (intermediary class_1041): a 427x240 scaled window.
package net.minecraft;

public class class_1041 {
    public int method_4486() { return 427; }

    public int method_4502() { return 240; }
}
