// Stand-in for Minecraft 1.21.1 NbtList (intermediary class_2499).
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    /** getString(index): "" when that element is no string */
    public String method_10608(int index) {
        return get(index) instanceof class_2519 s ? s.value() : "";
    }
}
