// Stand-in for Fabric API's ServerPlayNetworking: a payload sent to the connected client's player is encoded with its
// registered codec and the decoded copy handed to the client's receiver.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    /** The player whose connection the client is (the stand-in's own link). */
    public static class_3222 clientPlayer;

    @SuppressWarnings("unchecked")
    public static void send(class_3222 player, class_8710 payload) {
        class_8710.class_9155<? super class_9129, ?> type = PayloadTypeRegistryImpl.PLAY_S2C.get(payload.method_56479());
        if (type == null) throw new IllegalArgumentException("Payload " + payload.method_56479() + " is not registered");
        class_9139<? super class_9129, class_8710> codec = (class_9139<? super class_9129, class_8710>) type.codec();
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        if (player == clientPlayer) ClientPlayNetworking.receive(codec.decode(buf));
    }
}
