/*
 * Keeps a villager's identity attachment across zombification and curing. After a conversion
 * completes, the identity read from the old entity is set on the new one, in either direction
 * between Villager and ZombieVillager. Other conversion pairs pass through unchanged.
 */
package net.welmelio.villager_rework.event;

import net.welmelio.villager_rework.data.VillagerIdentity;
import net.welmelio.villager_rework.registry.ModAttachments;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingConversionEvent;

@EventBusSubscriber(modid = "villager_rework")
public class VillagerConversionEvents {

    @SubscribeEvent
    public static void onConversion(LivingConversionEvent.Post event) {
        LivingEntity from = event.getEntity();
        LivingEntity to = event.getOutcome();

        // Zombification case; the Post event supplies both entities, so the old villager's data is
        // still readable here.
        if (from instanceof Villager oldVillager && to instanceof ZombieVillager newZombie) {
            VillagerIdentity identity = oldVillager.getData(ModAttachments.IDENTITY.get());
            newZombie.setData(ModAttachments.IDENTITY.get(), identity);
        }

        if (from instanceof ZombieVillager oldZombie && to instanceof Villager newVillager) {
            VillagerIdentity identity = oldZombie.getData(ModAttachments.IDENTITY.get());
            newVillager.setData(ModAttachments.IDENTITY.get(), identity);
        }
    }
}
