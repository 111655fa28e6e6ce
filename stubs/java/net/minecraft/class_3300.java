// Stand-in for Minecraft 1.21.1 ResourceManager (intermediary class_3300).
package net.minecraft;

import java.util.List;

public interface class_3300 {
    /** getAllResources(id): every pack's copy of data/<namespace>/<path> */
    List<class_3298> method_14489(class_2960 id);
}
