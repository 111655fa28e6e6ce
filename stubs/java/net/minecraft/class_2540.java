// Stand-in for Minecraft 1.21.1 PacketByteBuf (intermediary class_2540): big-endian bytes written, then read back.
package net.minecraft;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class class_2540 {
    /**
     * Fixed at 1024 bytes, so writing more throws, unlike the game's buffer, which grows.
     */
    private final ByteBuffer out = ByteBuffer.allocate(1024);
    private int readerIndex;

    public void writeDouble(double v) { out.putDouble(v); }
    public void writeInt(int v) { out.putInt(v); }
    public void writeFloat(float v) { out.putFloat(v); }
    public void writeBoolean(boolean v) { out.put((byte) (v ? 1 : 0)); }

    public double readDouble() { double v = out.getDouble(readerIndex); readerIndex += 8; return v; }
    public int readInt() { int v = out.getInt(readerIndex); readerIndex += 4; return v; }
    public float readFloat() { float v = out.getFloat(readerIndex); readerIndex += 4; return v; }
    public boolean readBoolean() { return out.get(readerIndex++) != 0; }

    /** The bytes written so far. */
    public byte[] bytes() {
        return Arrays.copyOf(out.array(), out.position());
    }
}
