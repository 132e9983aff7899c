/*
 * Checks the two network payloads. An honorific string that names no known value must be stored as
 * neutral on the server. Both payload codecs must read back what they wrote when their bytes share
 * one buffer.
 */
package net.welmelio.villager_rework;

import static net.welmelio.villager_rework.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.junit.jupiter.api.Test;

import net.neoforged.neoforge.network.PacketDistributor;
import net.welmelio.villager_rework.network.ClientboundSpeechPacket;
import net.welmelio.villager_rework.network.ServerboundHonorificPacket;
import net.welmelio.villager_rework.speech.PlayerHonorificState;

class NetworkTest {
    @Test
    void anUnknownHonorificIsStoredAsNeutral() {
        try {
            // "madam" is not one of the GenderHonorific constant names, so the server stores
            // NEUTRAL.
            PacketDistributor.sendToServer(new ServerboundHonorificPacket("madam"));
            assertEquals(Config.GenderHonorific.NEUTRAL, PlayerHonorificState.get(player().getUUID()));
        } finally {
            // This class has no reset hook, so the finally block puts MALE back for other tests.
            PlayerHonorificState.set(player().getUUID(), Config.GenderHonorific.MALE);
        }
    }

    @Test
    void payloadsReadBackAsWritten() {
        ByteBuf buffer = Unpooled.buffer();
        // Both payloads are written into one buffer and decoded in the same order. A codec that
        // read too many or too few bytes would break the second decode. The speech text includes
        // non-ASCII characters to test the string encoding.
        ClientboundSpeechPacket speech = new ClientboundSpeechPacket(300, "Ann Orlov", "Zdravstvuyte, ¡amigo!");
        ClientboundSpeechPacket.STREAM_CODEC.encode(buffer, speech);
        ServerboundHonorificPacket honorific = new ServerboundHonorificPacket("FEMALE");
        ServerboundHonorificPacket.STREAM_CODEC.encode(buffer, honorific);
        assertEquals(speech, ClientboundSpeechPacket.STREAM_CODEC.decode(buffer));
        assertEquals(honorific, ServerboundHonorificPacket.STREAM_CODEC.decode(buffer));
    }
}
