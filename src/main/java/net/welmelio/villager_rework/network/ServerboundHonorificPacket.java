package net.welmelio.villager_rework.network;

import io.netty.buffer.ByteBuf;

import net.welmelio.villager_rework.Config;
import net.welmelio.villager_rework.speech.PlayerHonorificState;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sent from the client to the server to update the honorific of the sending player.
 */
public record ServerboundHonorificPacket(String honorific) implements CustomPacketPayload {

    public static final Type<ServerboundHonorificPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("villager_rework", "honorific_packet")
    );

    public static final StreamCodec<ByteBuf, ServerboundHonorificPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, ServerboundHonorificPacket::honorific,
            ServerboundHonorificPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * The payload comes from a client, so parsing and storage run on the server main thread
     * through enqueueWork.
     */
    public static void handle(ServerboundHonorificPacket payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() == null) return;

            // Convert the string back to the Enum, falling back to NEUTRAL
            Config.GenderHonorific parsedHonorific;
            try {
                // valueOf needs an exact, case-sensitive constant name. Any other string becomes
                // NEUTRAL instead of raising an error.
                parsedHonorific = Config.GenderHonorific.valueOf(payload.honorific());
            } catch (IllegalArgumentException e) {
                parsedHonorific = Config.GenderHonorific.NEUTRAL;
            }

            // Save it for this player on the server
            PlayerHonorificState.set(context.player().getUUID(), parsedHonorific);
        });
    }
}
