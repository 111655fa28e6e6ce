// Stand-in for Minecraft 1.21.1 ServerChunkManager (intermediary class_3215).
package net.minecraft;

public class class_3215 {
    private final class_1937 world;

    class_3215(class_1937 world) {
        this.world = world;
    }

    /** getWorldChunk(x, z): null while the chunk is not loaded */
    public class_2818 method_21730(int x, int z) {
        return world.chunks.get(class_1937.chunkKey(x, z));
    }
}
