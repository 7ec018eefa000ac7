// Stand-in for Minecraft's LocalPlayer: shares the singleplayer ServerPlayer's position, sneaking and hands.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final ServerPlayer server;

    public LocalPlayer(ClientLevel level, ServerPlayer server) {
        super(level, server.body());
        this.server = server;
    }

    @Override
    public boolean isCreative() { return server.isCreative(); }
}
