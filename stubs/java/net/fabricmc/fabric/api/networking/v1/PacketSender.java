// Stand-in for Fabric API's PacketSender: the type only.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
