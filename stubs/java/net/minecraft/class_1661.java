// Stand-in for Minecraft 1.21.1 PlayerInventory (intermediary class_1661).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1661 {
    /** main */
    public final List<class_1799> field_7547 = new ArrayList<>();

    /** offerOrDrop */
    public void method_7398(class_1799 stack) {
        field_7547.add(stack);
    }
}
