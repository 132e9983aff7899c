package net.welmelio.villager_rework.speech;

import java.util.HashMap;
import java.util.Map;

import net.welmelio.villager_rework.VillagerRework;
import net.welmelio.villager_rework.data.VillagerIdentity;
import net.welmelio.villager_rework.registry.ModAttachments;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingConversionEvent;

@EventBusSubscriber(modid = "villager_rework")
public class VillagerSpeechState {

    /**
     * Expiry tick plus the name to put back; a null originalName means the villager had no custom
     * name.
     */
    private record SpeakingRecord(long expiresAtTick, Component originalName) {}

    /**
     * Keyed by runtime entity id. Entries leave on expiry in tick(), on clear(), or when the
     * villager leaves the level.
     */
    private static final Map<Integer, SpeakingRecord> speaking = new HashMap<>();

    /**
     * Hides the name for durationTicks, e.g. marked at 1000 for 60, restored on the first tick()
     * at 1060 or later. A repeat call only pushes the expiry out.
     */
    public static void markSpeaking(AbstractVillager villager, long currentGameTime, int durationTicks) {
        // Only capture the name if we don't already have a preserved one for this villager.
        // Overwriting with null when getCustomName() returns null would permanently
        // lose the real name if a speech fires twice in quick succession.
        SpeakingRecord existing = speaking.get(villager.getId());
        Component nameToPreserve = (existing != null) ? existing.originalName()
                : villager.getCustomName(); // may be null for unnamed villagers

        // Store the name until the speech expires
        speaking.put(villager.getId(), new SpeakingRecord(
                currentGameTime + durationTicks,
                nameToPreserve
        ));
        //Hide name
        villager.setCustomName(null);
    }

    /**
     * Must run every tick for the name to come back, since only this restores it.
     */
    public static void tick(AbstractVillager villager, long currentGameTime) {
        SpeakingRecord record = speaking.get(villager.getId());
        if (record == null) return;

        if (currentGameTime >= record.expiresAtTick()) {
            // Restore name (or clear it if it was null)
            villager.setCustomName(record.originalName());
            speaking.remove(villager.getId());
        }
    }

    /**
     * While speaking, the custom name is null, so the preserved name is returned instead of the
     * blank one.
     */
    public static Component getDisplayName(LivingEntity villager) {
        SpeakingRecord record = speaking.get(villager.getId());
        if (record != null && record.originalName() != null) {
            return record.originalName();
        }
        return villager.getName();
    }

    public static void clear(int entityId) {
        speaking.remove(entityId);
    }

    //conversion
    @SubscribeEvent
    public static void onConversion(LivingConversionEvent.Post event) {
        LivingEntity from = event.getEntity();
        LivingEntity to = event.getOutcome();

        // --- Villager -> Zombie ---
        if (from instanceof Villager oldVillager && to instanceof ZombieVillager newZombie) {
            copyIdentityAndName(oldVillager, newZombie);
        }

        // --- Zombie -> Villager  ---
        if (from instanceof ZombieVillager oldZombie && to instanceof Villager newVillager) {
            copyIdentityAndName(oldZombie, newVillager);
        }
    }

    /**
     * The name is read through getDisplayName so a villager converted mid-speech passes on its
     * real name. The new entity gets no speaking record, so its name is set directly and kept
     * hidden.
     */
    private static void copyIdentityAndName(LivingEntity from, LivingEntity to) {
        VillagerIdentity identity = from.getData(ModAttachments.IDENTITY.get());
        to.setData(ModAttachments.IDENTITY.get(), identity);

        if (identity.hasName()) {
            Component realName = getDisplayName(from);
            to.setCustomName(realName);
            to.setCustomNameVisible(false);
            VillagerRework.LOGGER.info("Conversion name copy: " + realName.getString() + " -> " + to.getCustomName());
        }
    }

    /**
     * True only while speaking and a custom name existed before.
     */
    public static boolean hasPreservedName(LivingEntity villager) {
        SpeakingRecord record = speaking.get(villager.getId());
        return record != null && record.originalName() != null;
    }

    //Despawn / Chunk Unload
    @SubscribeEvent
    public static void onVillagerLeave(EntityLeaveLevelEvent event) {
        // Ends the speech at once, as tick() does on expiry: the name goes back and the record is
        // discarded, so the map does not keep villagers that left the level, and one that leaves
        // mid-speech (unloaded, or discarded by a conversion before onConversion reads its name)
        // still carries its real name.
        if (event.getEntity() instanceof AbstractVillager villager) {
            tick(villager, Long.MAX_VALUE);
        }
    }
}
