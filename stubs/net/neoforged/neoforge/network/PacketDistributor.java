// Stand-in for NeoForge's PacketDistributor: encodes, decodes and handles a payload for the session's ServerPlayer.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        handle(PayloadRegistrar.TO_SERVER.get(payload.type().id()), payload, Minecraft.getInstance().serverPlayer);
    }

    private static <T extends CustomPacketPayload> void handle(PayloadRegistrar.Registration<T> registration,
            CustomPacketPayload payload, Player player) {
        if (registration == null) throw new UnsupportedOperationException("Unregistered payload " + payload.type().id());
        // The payload goes through the codec and straight to the handler on the calling thread,
        // whereas NeoForge's sendToServer sends it over the connection.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        registration.codec().encode(buf, (T) payload);
        registration.handler().handle(registration.codec().decode(buf), new IPayloadContext() {
            public Player player() { return player; }

            public CompletableFuture<Void> enqueueWork(Runnable work) {
                // Work runs at once here instead of being queued for the main thread as in
                // NeoForge.
                work.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
