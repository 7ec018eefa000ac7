// Stand-in for Minecraft's Connection.
package net.minecraft.network;

import io.netty.channel.ChannelInboundHandlerAdapter;

import net.minecraft.network.protocol.PacketFlow;

public class Connection extends ChannelInboundHandlerAdapter {
    /**
     * Ignores the flow, which Minecraft's Connection keeps.
     */
    public Connection(PacketFlow receiving) {}
}
