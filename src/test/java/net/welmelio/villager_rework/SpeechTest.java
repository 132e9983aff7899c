/*
 * Checks how speech lines are chosen, filled in and shown. Lines are pooled from data banks whose
 * conditions pass, and misplaced or malformed files are skipped. Placeholders take the villager's
 * name, the player's name and the culture's honorific. Right-clicking starts a speech that hides
 * the villager's custom name for 100 ticks, and a name tag ends the preserved name. Idle chat
 * needs a nearby player, and a speech payload drives the client bubble and optional chat.
 * VillagerSpeechState keeps the preserved name between markSpeaking, tick and clear calls.
 */
package net.welmelio.villager_rework;

import static net.welmelio.villager_rework.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.npc.Villager;
import net.neoforged.neoforge.network.PacketDistributor;
import net.welmelio.villager_rework.client.SpeechBubbleRenderState;
import net.welmelio.villager_rework.network.ClientboundSpeechPacket;
import net.welmelio.villager_rework.speech.PlayerHonorificState;
import net.welmelio.villager_rework.speech.SpeechManager;
import net.welmelio.villager_rework.speech.VillagerSpeechState;

class SpeechTest {
    @AfterEach
    void reset() {
        TestWorld.reset();
        // Tests change the player's honorific, so it is reset to MALE along with the world.
        PlayerHonorificState.set(player().getUUID(), Config.GenderHonorific.MALE);
    }

    private static Villager speaker(String culture, String archetype, String first, String last) {
        // The identity is applied after joining, always as male.
        return identity(join(villager(counting())), culture, archetype, first, last, true);
    }

    private static String placeholderLine(Villager villager, boolean withPlayer) {
        // Only the line starting with "P:" uses placeholders. It is pooled with or without a
        // player and fails if none is found.
        return pool(villager, withPlayer ? player() : null).stream().filter(line -> line.startsWith("P:")).findFirst().orElseThrow();
    }

    @Test
    void linesArePooledFromTheFourBanksWhoseConditionsPass() {
        Set<String> lines = pool(speaker("testland", "testtype", "Ada", ""), player());
        // The pool holds a line from each bank: the player-named greeting, the archetype, culture
        // and exact lines. "rain line" joins only once rain starts.
        assertTrue(lines.containsAll(Set.of("Good to see you, Dev.", "archetype line", "culture line", "exact line")), lines::toString);
        assertFalse(lines.contains("rain line"));
        level().setWeather(true, false);
        assertTrue(pool(speaker("testland", "testtype", "Ada", ""), player()).contains("rain line"));
    }

    @Test
    void filesAtTheWrongDepthOrMalformedAreSkippedAndTheRestLoads() {
        // A file at the wrong folder depth contributes nothing. For the "broken" archetype the
        // malformed file is skipped while culture lines still load.
        assertFalse(pool(speaker("testland", "testtype", "Ada", ""), player()).contains("WRONG-DEPTH"));
        Set<String> lines = pool(speaker("testland", "broken", "Ada", ""), player());
        assertTrue(lines.contains("culture line"));
        assertFalse(lines.contains("MALFORMED"));
    }

    @Test
    void placeholdersNameTheVillagerThePlayerAndTheCulturesHonorific() {
        Villager villager = speaker("desert", "testtype", "Karim", "Haddad");
        // The line reads "villager name|player|honorific". Desert gives Sayyid for male, Sayyida
        // for female and "friend" for neutral. Without a player, the result is "traveler" and
        // "friend" even though the setting is MALE.
        assertEquals("P:Karim|Dev|Sayyid", placeholderLine(villager, true));
        PlayerHonorificState.set(player().getUUID(), Config.GenderHonorific.FEMALE);
        assertEquals("P:Karim|Dev|Sayyida", placeholderLine(villager, true));
        PlayerHonorificState.set(player().getUUID(), Config.GenderHonorific.NEUTRAL);
        assertEquals("P:Karim|Dev|friend", placeholderLine(villager, true));
        PlayerHonorificState.set(player().getUUID(), Config.GenderHonorific.MALE);
        assertEquals("P:Karim|traveler|friend", placeholderLine(villager, false));
        // testland's male honorific is "Sir".
        assertEquals("P:Ada|Dev|Sir", placeholderLine(speaker("testland", "testtype", "Ada", ""), true));
        // A custom name other than the identity's replaces the villager name. Removing the custom
        // name falls back to "a friend".
        villager.setCustomName(Component.literal("Rex"));
        assertEquals("P:Rex|Dev|Sayyid", placeholderLine(villager, true));
        villager.setCustomName(null);
        assertEquals("P:a friend|Dev|Sayyid", placeholderLine(villager, true));
    }

    @Test
    void withoutAPassingLineTheVillagerGreetsTheTraveler() {
        // No desert stoic line passes, so the fixed greeting is returned.
        assertEquals("Greetings, traveler.", new SpeechManager().getRandomLine(speaker("desert", "stoic", "Karim", ""), player()));
    }

    @Test
    void rightClickSendsALineAndHidesTheNameFor100Ticks() {
        Villager villager = identity(join(villager(random(0.5f, Integer.MAX_VALUE))), "desert", "stoic", "Karim", "Haddad", true);
        // Right-clicking opens trading and also starts a speech. The bubble shows the full name,
        // and its text is one of the lines from the same pool.
        assertTrue(output(() -> GAME.run("use " + villager.getId())).contains("[screen] Trading with"));
        SpeechBubbleRenderState.Bubble bubble = SpeechBubbleRenderState.getBubble(villager.getId(), level().getGameTime());
        assertEquals("Karim Haddad", bubble.name().getString());
        assertTrue(pool(speaker("desert", "stoic", "Karim", "Haddad"), player()).contains(bubble.text().getString()));
        assertNull(villager.getCustomName());
        // The custom name stays hidden through tick 99 and comes back on tick 100.
        output(() -> GAME.run("tick 99"));
        assertNull(villager.getCustomName());
        output(() -> GAME.run("tick"));
        assertEquals("Karim Haddad", villager.getCustomName().getString());
    }

    @Test
    void sneakingKeepsTradingClosedAndANameTagClearsTheSpeech() {
        Villager villager = identity(join(villager(random(0.5f, Integer.MAX_VALUE))), "desert", "stoic", "Karim", "Haddad", true);
        // While sneaking, the interaction is cancelled with SUCCESS and no trading screen opens.
        GAME.run("sneak true");
        String sneaking = output(() -> GAME.run("use " + villager.getId()));
        assertTrue(sneaking.contains("Interaction cancelled: SUCCESS"));
        assertFalse(sneaking.contains("[screen]"));
        GAME.run("sneak false");
        GAME.run("hold minecraft:name_tag Old Karim");
        // Naming with a tag drops the preserved name, so after the speech ends the tag's name
        // stays instead of "Karim Haddad".
        output(() -> GAME.run("use " + villager.getId()));
        assertFalse(VillagerSpeechState.hasPreservedName(villager));
        output(() -> GAME.run("tick 100"));
        assertEquals("Old Karim", villager.getCustomName().getString());
    }

    @Test
    void idleChatComesOnlyWithAPlayerWithin40Blocks() {
        Villager near = identity(join(villager(random(0.5f, 0))), "desert", "stoic", "Karim", "", true);
        Villager far = identity(join(villager(random(0.5f, 0))), "desert", "stoic", "Samir", "", true);
        // z 41 puts this villager beyond 40 blocks of the player, so only the near villager speaks
        // on the next tick.
        far.moveTo(0.5, 64, 41, 0, 0);
        output(() -> GAME.run("tick"));
        assertNotNull(SpeechBubbleRenderState.getBubble(near.getId(), level().getGameTime()));
        assertNull(SpeechBubbleRenderState.getBubble(far.getId(), level().getGameTime()));
    }

    @Test
    void aSpeechPayloadKeepsItsBubble100TicksAndGoesToChatWhenAsked() {
        Villager villager = join(villager(random(0.5f, Integer.MAX_VALUE)));
        long now = level().getGameTime();
        // By default a payload prints nothing. The bubble runs from now and is gone exactly at now
        // + 100.
        assertEquals("", output(() -> PacketDistributor.sendToPlayersTrackingEntityAndSelf(villager, new ClientboundSpeechPacket(villager.getId(), "Ann", "Hello"))));
        assertEquals(now + 100, SpeechBubbleRenderState.getBubble(villager.getId(), now).expiresAtTick());
        assertNull(SpeechBubbleRenderState.getBubble(villager.getId(), now + 100));
        Config.SHOW_SPEECH_IN_CHAT.set(true);
        try {
            // With chat output on, the same payload also prints "<Ann> Hello".
            assertEquals("[chat] <Ann> Hello", output(() -> PacketDistributor.sendToPlayersTrackingEntityAndSelf(villager, new ClientboundSpeechPacket(villager.getId(), "Ann", "Hello"))).trim());
        } finally {
            Config.SHOW_SPEECH_IN_CHAT.set(false);
        }
    }

    @Test
    void speakingExpiresKeepsTheFirstNameWhenRepeatedAndClears() {
        Villager villager = speaker("desert", "stoic", "Karim", "");
        // The second call at tick 10 extends the end to 70, so the name is still hidden at 69. The
        // second call does not replace the preserved name with the already-cleared one, so the
        // display name stays "Karim".
        VillagerSpeechState.markSpeaking(villager, 0, 60);
        VillagerSpeechState.markSpeaking(villager, 10, 60);
        VillagerSpeechState.tick(villager, 69);
        assertNull(villager.getCustomName());
        assertEquals("Karim", VillagerSpeechState.getDisplayName(villager).getString());
        // At tick 70 the speech ends, the name is put back and the preserved state is dropped.
        VillagerSpeechState.tick(villager, 70);
        assertEquals("Karim", villager.getCustomName().getString());
        assertFalse(VillagerSpeechState.hasPreservedName(villager));
        VillagerSpeechState.markSpeaking(villager, 100, 60);
        // clear drops the preserved name of a speech that has not yet expired.
        VillagerSpeechState.clear(villager.getId());
        assertFalse(VillagerSpeechState.hasPreservedName(villager));
    }
}
