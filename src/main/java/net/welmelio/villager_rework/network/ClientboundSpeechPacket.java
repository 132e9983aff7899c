/*
 * Carries one line of villager speech from server to client as an entity id, a speaker name and
 * the text. On arrival the client styles the name yellow and the text white and shows a bubble
 * over that entity for 100 ticks. When the config option is on, it also echoes the line into chat.
 */
package net.welmelio.villager_rework.network;

import io.netty.buffer.ByteBuf;

import net.welmelio.villager_rework.Config;
import net.welmelio.villager_rework.client.SpeechBubbleRenderState;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ClientboundSpeechPacket(int entityId, String senderName, String text) implements CustomPacketPayload {
    public static final Type<ClientboundSpeechPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("villager_rework", "speech_packet")
    );

    /**
     * Fields are written and read in this order, the entity id as a VarInt and then two UTF-8
     * strings; both sides must agree on this order and these types for decoding to work.
     */
    public static final StreamCodec<ByteBuf, ClientboundSpeechPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT,       ClientboundSpeechPacket::entityId,
            ByteBufCodecs.STRING_UTF8,   ClientboundSpeechPacket::senderName,
            ByteBufCodecs.STRING_UTF8,   ClientboundSpeechPacket::text,
            ClientboundSpeechPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(ClientboundSpeechPacket payload, IPayloadContext context) {
        // Payload handlers are called off the main client thread, so all client state is touched
        // only inside enqueueWork.
        context.enqueueWork(() -> {
            Minecraft mc = Minecraft.getInstance();

            Component name = Component.literal(payload.senderName()).withStyle(ChatFormatting.YELLOW);
            Component msg  = Component.literal(payload.text()).withStyle(ChatFormatting.WHITE);

            // Without a loaded level there is no game time to start the bubble from, so the bubble
            // is skipped; the chat output below does not depend on this check.
            if (mc.level != null) {
                SpeechBubbleRenderState.setBubbleText(
                        payload.entityId(),
                        name,
                        msg,
                        mc.level.getGameTime(),
                        100
                );
            }

            // Builds a message such as "<Name> text" with the name still yellow; the false flag
            // sends it to chat rather than the action bar.
            if (mc.player != null && Config.SHOW_SPEECH_IN_CHAT.get()) {
                mc.player.displayClientMessage(
                        net.minecraft.network.chat.Component.empty()
                                .append("<").append(name).append("> ").append(msg),
                        false
                );
            }
        });
    }
}
