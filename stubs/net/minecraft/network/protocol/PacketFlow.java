// Stand-in for Minecraft's PacketFlow: the direction a connection carries packets.
package net.minecraft.network.protocol;

public enum PacketFlow {
    SERVERBOUND, CLIENTBOUND
}
