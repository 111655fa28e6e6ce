// Stand-in for Minecraft 1.21.1 SmokerBlockEntity (intermediary class_3723).
package net.minecraft;

public class class_3723 extends class_2609 {
    public class_3723(class_2338 pos, class_2680 state) {
        super(null, pos, state);
    }
}
