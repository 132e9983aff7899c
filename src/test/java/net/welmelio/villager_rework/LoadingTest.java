/*
 * Checks what mod start-up registers and the config screen's effect on client and server options.
 * Start-up must register the identity attachment, the two payloads with their directions and the
 * name reload listener. On login the player's honorific must be sent to the server. The config
 * test changes the honorific and custom-name options and restores them in a finally block.
 */
package net.welmelio.villager_rework;

import static net.welmelio.villager_rework.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.welmelio.villager_rework.network.ClientboundSpeechPacket;
import net.welmelio.villager_rework.network.ServerboundHonorificPacket;
import net.welmelio.villager_rework.registry.ModAttachments;
import net.welmelio.villager_rework.speech.PlayerHonorificState;

class LoadingTest {
    @AfterEach
    void reset() {
        TestWorld.reset();
    }

    @Test
    void startRegistersTheAttachmentPayloadsAndReloadListenersAndSendsTheHonorificOnLogin() {
        assertNotNull(ModAttachments.IDENTITY.get());
        // The speech payload travels to the client, and the honorific payload travels the other
        // way.
        assertTrue(PayloadRegistrar.lookup(new ClientboundSpeechPacket(1, "a", "b")).toClient());
        assertFalse(PayloadRegistrar.lookup(new ServerboundHonorificPacket("MALE")).toClient());
        assertNotNull(VillagerRework.NAME_MANAGER.getNamesForCulture("plains"));
        // Login sent the client's honorific, MALE here, into the server-side state keyed by the
        // player's UUID.
        assertEquals(Config.GenderHonorific.MALE, PlayerHonorificState.get(player().getUUID()));
    }

    @Test
    void configScreenSetsClientAndServerOptionsAndAChangedHonorificReachesTheServer() {
        try {
            // Setting the honorific to female shows the label "Madam" and also sends the new value
            // to the server.
            String shown = output(() -> GAME.run("config speech_display.player_settings.playerHonorific female"));
            assertEquals("Player Honorific: Madam", shown.trim());
            assertEquals(Config.GenderHonorific.FEMALE, PlayerHonorificState.get(player().getUUID()));
            output(() -> GAME.run("config speech_features.useCustomNames false"));
            assertFalse(Config.USE_CUSTOM_NAMES.get());
        } finally {
            // Restores both options even when an assertion fails. The check after the finally
            // shows that switching back to male also reaches the server.
            output(() -> GAME.run("config speech_display.player_settings.playerHonorific male"));
            output(() -> GAME.run("config speech_features.useCustomNames true"));
        }
        assertEquals(Config.GenderHonorific.MALE, PlayerHonorificState.get(player().getUUID()));
    }
}
