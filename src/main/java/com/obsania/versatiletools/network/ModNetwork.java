package com.obsania.versatiletools.network;

import com.obsania.versatiletools.VersatileTools;
import com.obsania.versatiletools.item.VersatileTool;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The mod's packets. The only one is sent by the client when the cycle-mode key is pressed.
 */
public final class ModNetwork {
    private ModNetwork() {
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        event.registrar("1").playToServer(CycleModePayload.TYPE, CycleModePayload.STREAM_CODEC, ModNetwork::handleCycleMode);
    }

    // The server cycles the tool in the sender's main hand; cycleMode ignores anything else.
    private static void handleCycleMode(CycleModePayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                VersatileTool.cycleMode(player, player.getMainHandItem());
            }
        });
    }

    /** Carries no data: the server knows who sent it and what they hold. */
    public record CycleModePayload() implements CustomPacketPayload {
        public static final CycleModePayload INSTANCE = new CycleModePayload();
        public static final Type<CycleModePayload> TYPE = new Type<>(VersatileTools.id("cycle_mode"));
        public static final StreamCodec<RegistryFriendlyByteBuf, CycleModePayload> STREAM_CODEC = StreamCodec.unit(INSTANCE);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
