/*
 * Registers the mod's two custom payloads on the mod event bus: the speech packet the server sends
 * to clients and the honorific packet clients send to the server. Each is bound to its type id,
 * its stream codec and its static handle method.
 */
package net.welmelio.villager_rework.network;

import net.welmelio.villager_rework.VillagerRework;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "villager_rework", bus = EventBusSubscriber.Bus.MOD)
public class PacketHandler {

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // Both payloads are registered under network version "1", which NeoForge compares between
        // client and server when they connect.
        final PayloadRegistrar registrar = event.registrar("1");

        // Clientbound: Server sends speech to Client
        registrar.playToClient(
                ClientboundSpeechPacket.TYPE,
                ClientboundSpeechPacket.STREAM_CODEC,
                (payload, context) -> ClientboundSpeechPacket.handle(payload, context)
        );

        // Serverbound: Client sends Honorific choice to Server
        registrar.playToServer(
                ServerboundHonorificPacket.TYPE,
                ServerboundHonorificPacket.STREAM_CODEC,
                (payload, context) -> ServerboundHonorificPacket.handle(payload, context)
        );

        VillagerRework.LOGGER.info("Registered Speech Packet Payload!");
    }
}
