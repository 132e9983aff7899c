// Stand-in for NeoForge's PacketDistributor: in singleplayer, writes a payload with its registered codec, reads it back and hands it to its handler on the other side.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        deliver(payload, false, mc.getSingleplayerServer().getPlayer(mc.player.getUUID()));
    }

    /** The one client of a singleplayer world tracks every entity of its level. */
    public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) deliver(payload, true, mc.player);
    }

    private static <T extends CustomPacketPayload> void deliver(T payload, boolean toClient, Player receiver) {
        PayloadRegistrar.Registration<T> registration = PayloadRegistrar.lookup(payload);
        if (registration == null || registration.toClient() != toClient) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to be sent this way");
        }
        ByteBuf buffer = Unpooled.buffer();
        registration.codec().encode(buffer, payload);
        T received = registration.codec().decode(buffer);
        registration.handler().handle(received, new IPayloadContext() {
            public void enqueueWork(Runnable task) { task.run(); }
            public Player player() { return receiver; }
        });
    }
}
