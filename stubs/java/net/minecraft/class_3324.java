// Stand-in for Minecraft 1.21.1 PlayerManager (intermediary class_3324): the players on the server and the op list.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    /** Operators at level 4 (the stand-in's own op list). */
    public final Set<UUID> ops = new HashSet<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /** getPlayerList */
    public List<class_3222> method_14571() {
        return players;
    }

    /** broadcast(Text, overlay): to every player and the server log */
    public void method_43514(class_2561 message, boolean overlay) {
        System.out.println("[Server] " + message.getString());
        for (class_3222 p : players) p.method_7353(message, overlay);
    }
}
