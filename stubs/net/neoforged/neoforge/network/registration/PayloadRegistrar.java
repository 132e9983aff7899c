// Stand-in for NeoForge's PayloadRegistrar: records each payload's direction, stream codec and handler.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<ResourceLocation, Registration<?>> REGISTERED = new HashMap<>();
    /** Client and server are one process here, so they always agree on the version. */
    public PayloadRegistrar versioned(String version) {
        // The version is ignored and this same registrar comes back, whereas NeoForge's versioned
        // returns a new registrar that carries the given version.
        return this;
    }

    public <T extends CustomPacketPayload> void playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        REGISTERED.put(type.id(), new Registration<>(true, codec, handler));
    }

    public <T extends CustomPacketPayload> void playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        REGISTERED.put(type.id(), new Registration<>(false, codec, handler));
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> Registration<T> lookup(T payload) {
        return (Registration<T>) REGISTERED.get(payload.type().id());
    }

    public record Registration<T>(boolean toClient, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
    }
}
