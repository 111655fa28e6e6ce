// Stand-in for Minecraft 1.21.1 PacketCodecs (intermediary class_9135): the primitive codecs the payload uses.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Holds only four of the game's many codecs, typed on class_2540 where the game uses ByteBuf.
 */
public interface class_9135 {
    private static <V> class_9139<class_2540, V> of(Function<class_2540, V> read, BiConsumer<class_2540, V> write) {
        return new class_9139<>() {
            @Override
            public V decode(class_2540 buf) {
                return read.apply(buf);
            }

            @Override
            public void encode(class_2540 buf, V value) {
                write.accept(buf, value);
            }
        };
    }

    class_9139<class_2540, Double> field_48553 = of(class_2540::readDouble, class_2540::writeDouble);
    class_9139<class_2540, Integer> field_49675 = of(class_2540::readInt, class_2540::writeInt);
    class_9139<class_2540, Float> field_48552 = of(class_2540::readFloat, class_2540::writeFloat);
    class_9139<class_2540, Boolean> field_48547 = of(class_2540::readBoolean, class_2540::writeBoolean);
}
