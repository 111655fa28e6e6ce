// Stand-in for Minecraft 1.21.1 WorldChunk (intermediary class_2818): the blocks of one 16x16 column, with the
// highest non-air y of each of its columns. A chunk exists (is loaded) once a block was set in it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2818 {
    final Map<Integer, class_2680> blocks = new HashMap<>();
    private final int[] top = new int[256];

    class_2818() {
        java.util.Arrays.fill(top, Integer.MIN_VALUE);
    }

    private static int key(int x, int y, int z) {
        return (y << 8) | ((x & 15) << 4) | (z & 15);
    }

    class_2680 get(int x, int y, int z) {
        class_2680 s = blocks.get(key(x, y, z));
        return s == null ? class_2246.field_10124.method_9564() : s;
    }

    void set(int x, int y, int z, class_2680 state, int bottomY) {
        int col = ((x & 15) << 4) | (z & 15);
        if (state.method_26215()) {
            blocks.remove(key(x, y, z));
            if (top[col] == y) {
                int t = y - 1;
                while (t >= bottomY && !blocks.containsKey(key(x, t, z))) t--;
                top[col] = t < bottomY ? Integer.MIN_VALUE : t;
            }
        } else {
            blocks.put(key(x, y, z), state);
            top[col] = Math.max(top[col], y);
        }
    }

    int top(int x, int z) {
        return top[((x & 15) << 4) | (z & 15)];
    }
}
