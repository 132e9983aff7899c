/*
 * Drives villager personality and speech on the server side. When a villager or wandering trader
 * joins a level without a name, it rolls culture, gender, look and archetype into a new identity
 * and then names it. Right-clicks and a rare idle roll near players ask the shared speech manager
 * for a line, send it to tracking clients and mark the villager as speaking for 100 ticks. That
 * matches the bubble lifetime clients use. Text displays tagged as speech shrink and are removed
 * once they reach 100 ticks of age.
 */
package net.welmelio.villager_rework.event;

import net.welmelio.villager_rework.VillagerRework;
import net.welmelio.villager_rework.network.ClientboundSpeechPacket;
import net.welmelio.villager_rework.registry.ModAttachments;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "villager_rework")
public class VillagerLogicEvents {

    @SubscribeEvent
    public static void onVillagerSpawn(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof net.minecraft.world.entity.npc.AbstractVillager villager)) return;
        // Generation runs on the server only; client copies of the entity are skipped.
        if (event.getLevel().isClientSide) return;

        var identity = villager.getData(ModAttachments.IDENTITY.get());

        // The block runs only while the identity reports no name, so an entity that already has a
        // name keeps its identity when it joins a level again.
        if (!identity.hasName()) {
            // Resolve Culture & Gender
            String culture = net.welmelio.villager_rework.data.names.NameGenerator.resolveCulture(villager, villager.getRandom());
            boolean isMale = villager.getRandom().nextBoolean();
            // Beards are rolled only for males: a female always gets false, and a male gets true
            // on a second coin flip, so about half of males have one.
            boolean hasBeard = isMale && villager.getRandom().nextBoolean();

            // --- DEBUGGING SECTION ---
            VillagerRework.LOGGER.info("=== VILLAGER SPAWNED ===");
            VillagerRework.LOGGER.info("Is Baby: " + villager.isBaby() + " | Culture Detected: " + culture);
            // -------------------------

            // Generate Random Visuals/Personality
            int variant = villager.getRandom().nextBoolean() ? 1 : 2;
            // One uniform roll in [0,1) picks the archetype from the cumulative thresholds in
            // pickArchetype.
            float pRoll = villager.getRandom().nextFloat();
            String archetype = pickArchetype(pRoll, villager instanceof net.minecraft.world.entity.npc.WanderingTrader);

            String hairStyle = isMale
                    ? (villager.getRandom().nextBoolean() ? "messy_brown" : "short_black")
                    : (villager.getRandom().nextBoolean() ? "bun_red" : "braid_blonde");

            // Build Identity
            var newId = new net.welmelio.villager_rework.data.VillagerIdentity(
                    culture,
                    culture,
                    archetype,
                    "",
                    "",
                    hairStyle,
                    isMale,
                    hasBeard,
                    variant
            );

            // Save and Name
            villager.setData(ModAttachments.IDENTITY.get(), newId);
            // Called only after the new identity has been attached to the villager.
            net.welmelio.villager_rework.data.names.NameGenerator.assignRandomName(villager);
        }
    }

    /**
     * Maps a roll in [0,1) to an archetype by cumulative bands. Traders get mercantilist 40%,
     * jovial 20%, cynical 15%, stoic 10%, mystic 10% and eccentric 5%. Others get jovial 30%,
     * cynical 30%, stoic 20%, mercantilist 10%, mystic 5% and eccentric 5%. For example, a roll of
     * 0.65 gives stoic for a village villager but cynical for a trader.
     */
    private static String pickArchetype(float roll, boolean isWanderingTrader) {
        if (isWanderingTrader) {
            if (roll < 0.40) return "mercantilist";
            if (roll < 0.60) return "jovial";
            if (roll < 0.75) return "cynical";
            if (roll < 0.85) return "stoic";
            if (roll < 0.95) return "mystic";
            return "eccentric";
        } else {
            // Standard Village/Biome Villagers
            if (roll < 0.30) return "jovial";
            if (roll < 0.60) return "cynical";
            if (roll < 0.80) return "stoic";
            if (roll < 0.90) return "mercantilist";
            if (roll < 0.95) return "mystic";
            return "eccentric";
        }
    }

    @SubscribeEvent
    public static void onVillagerInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof net.minecraft.world.entity.npc.AbstractVillager villager)) return;
        // The interact event can fire once per hand, so the main-hand filter keeps one right-click
        // from speaking twice; the ServerLevel check keeps this logic server-side.
        if (!(event.getLevel() instanceof net.minecraft.server.level.ServerLevel) || event.getHand() != net.minecraft.world.InteractionHand.MAIN_HAND) return;

        net.minecraft.world.entity.player.Player player = event.getEntity();

        // Naming with a name tag clears any current speech
        if (player.getItemInHand(event.getHand()).is(net.minecraft.world.item.Items.NAME_TAG)) {
            net.welmelio.villager_rework.speech.VillagerSpeechState.clear(villager.getId());
            // Returning without cancelling leaves the name-tag use to the normal interaction.
            return;
        }

        // Use the Manager to get the line
        String line = VillagerRework.SPEECH_MANAGER.getRandomLine(villager, player);

        // A line equal to "..." counts as no speech: no packet is sent and the speaking state is
        // left untouched.
        if (!line.equals("...")) {
            String speakerName = net.welmelio.villager_rework.speech.VillagerSpeechState.getDisplayName(villager).getString();
            PacketDistributor.sendToPlayersTrackingEntityAndSelf(
                    villager,
                    new ClientboundSpeechPacket(villager.getId(), speakerName, line)
            );
            // The 100-tick speaking window matches the duration the client gives the bubble in
            // ClientboundSpeechPacket.handle.
            net.welmelio.villager_rework.speech.VillagerSpeechState.markSpeaking(villager, villager.level().getGameTime(), 100);
        }

        // Cancel the trade menu if the player is sneaking
        if (player.isCrouching()) {
            // Cancelling with SUCCESS stops the trade screen but still counts the click as
            // handled. The speech above has already been sent, so a sneaking player hears the
            // villager without trading.
            event.setCanceled(true);
            event.setCancellationResult(net.minecraft.world.InteractionResult.SUCCESS);
        }
    }

    @SubscribeEvent
    public static void onVillagerTick(net.neoforged.neoforge.event.tick.EntityTickEvent.Pre event) {
        if (!(event.getEntity() instanceof net.minecraft.world.entity.npc.AbstractVillager villager)) return;

        // VillagerSpeechState.tick runs on every server tick for each villager, whether or not the
        // idle-chat roll below succeeds.
        if (!villager.level().isClientSide()) {
            long gameTime = villager.level().getGameTime();

            // ALWAYS tick the state
            net.welmelio.villager_rework.speech.VillagerSpeechState.tick(villager, gameTime);

            // IDLE CHAT
            if (villager.level().hasNearbyAlivePlayer(villager.getX(), villager.getY(), villager.getZ(), 40.0)) {

                // Using 4000 ticks (approx 3.3 minutes) so it doesn't spam too much
                if (villager.getRandom().nextInt(400 * 10) == 0) {

                    // Reached with a 1-in-4000 chance per tick, and only while a living player is
                    // within 40 blocks; no player is passed here, unlike the right-click path.
                    String line = net.welmelio.villager_rework.VillagerRework.SPEECH_MANAGER.getRandomLine(villager, null);

                    if (!line.equals("...")) {
                        String speakerName = net.welmelio.villager_rework.speech.VillagerSpeechState.getDisplayName(villager).getString();

                        // Send to clients
                        net.neoforged.neoforge.network.PacketDistributor.sendToPlayersTrackingEntityAndSelf(
                                villager,
                                new ClientboundSpeechPacket(villager.getId(), speakerName, line)
                        );

                        // Mark as speaking
                        net.welmelio.villager_rework.speech.VillagerSpeechState.markSpeaking(villager, gameTime, 100);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onSpeechBubbleTick(net.neoforged.neoforge.event.tick.EntityTickEvent.Pre event) {
        if (!(event.getEntity() instanceof net.minecraft.world.entity.Display.TextDisplay display)) return;
        // Server-side removal by age; the Post handler below makes no side check, so it also runs
        // on clients.
        if (display.level().isClientSide()) return;

        // Check for the speech tag
        if (!display.getTags().contains("villager_speech")) return;

        // Kill display after 100 ticks of existence
        if (display.tickCount > 100) {
            display.discard();
        }
    }

    @SubscribeEvent
    public static void onEntityTick(net.neoforged.neoforge.event.tick.EntityTickEvent.Post event) {
        // Runs after the entity's own tick. The shrink starts at tick 90 and lasts 10 ticks, so it
        // ends at tick 100, when the display is discarded.
        if (!(event.getEntity() instanceof net.minecraft.world.entity.Display.TextDisplay display)) return;
        if (!display.getTags().contains("villager_speech")) return;

        // Start shrink when we reach 90 ticks, and it takes 10 ticks to finish
        if (display.tickCount == 90) {
            net.welmelio.villager_rework.client.DisplayAnimationHelper.startShrinkAnimation(display, 10);
        }

        // Kill display at 100 ticks
        if (display.tickCount >= 100) {
            display.discard();
        }
    }
}
