// Stand-in for Minecraft's Minecraft: the client of a singleplayer session (one server level, one player).
package net.minecraft.client;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;

    public final ServerPlayer serverPlayer;
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;

    private Minecraft(ServerPlayer serverPlayer, LocalPlayer player, ClientLevel level) {
        this.serverPlayer = serverPlayer;
        this.player = player;
        this.level = level;
    }

    public static Minecraft getInstance() { return instance; }

    public static Minecraft startSingleplayer() {
        MinecraftServer server = new MinecraftServer();
        server.start();
        ServerLevel serverLevel = new ServerLevel(server);
        ServerPlayer serverPlayer = new ServerPlayer(server, serverLevel,
                new GameProfile(UUID.randomUUID(), "Player"), ClientInformation.createDefault());
        ClientLevel level = new ClientLevel(serverLevel);
        instance = new Minecraft(serverPlayer, new LocalPlayer(level, serverPlayer), level);
        return instance;
    }

    /**
     * Ticks only the level clock and posts only the Post event; Minecraft's tick also posts Pre
     * and runs the game.
     */
    public void tick() {
        serverPlayer.level().tickTime();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
