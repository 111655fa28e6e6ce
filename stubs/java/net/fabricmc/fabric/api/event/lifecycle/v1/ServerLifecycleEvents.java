// Stand-in for Fabric API's ServerLifecycleEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/**
 * Only SERVER_STOPPED here; Fabric also has starting, started and stopping.
 */
public final class ServerLifecycleEvents {
    private ServerLifecycleEvents() {}

    public static final Event<ServerStopped> SERVER_STOPPED = new Event<>(ls -> server -> ls.forEach(l -> l.onServerStopped(server)));

    @FunctionalInterface
    public interface ServerStopped {
        void onServerStopped(MinecraftServer server);
    }
}
