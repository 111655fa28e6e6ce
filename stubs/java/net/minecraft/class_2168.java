// Stand-in for Minecraft 1.21.1 ServerCommandSource (intermediary class_2168): who runs a command, at which
// permission level; feedback goes to that player's chat, or to the console.
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;

    /** The console (level 4) when player is null, else that player at its op level. */
    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
        this.level = player == null || server.method_3760().ops.contains(player.method_5667()) ? 4 : 0;
    }

    /** hasPermissionLevel */
    public boolean method_9259(int required) {
        return level >= required;
    }

    /** getServer */
    public MinecraftServer method_9211() {
        return server;
    }

    /** getEntity */
    public class_1297 method_9228() {
        return player;
    }

    /** sendFeedback */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        send(feedback.get().getString());
    }

    /** sendError */
    public void method_9213(class_2561 error) {
        send(error.getString());
    }

    private void send(String text) {
        if (player != null) player.chat.add(text); else System.out.println(text);
    }
}
