/*
 * Re-sends the chosen honorific to the server whenever the client config file reloads, so a change
 * takes effect without reconnecting.
 */
package net.welmelio.villager_rework.client;

import net.welmelio.villager_rework.Config;
import net.welmelio.villager_rework.VillagerRework;
import net.welmelio.villager_rework.network.ServerboundHonorificPacket;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Listens for client config reloads and pushes the new honorific to the server.
 */
@EventBusSubscriber(modid = VillagerRework.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class HonorificConfigListener {

    @SubscribeEvent
    public static void onConfigReload(ModConfigEvent.Reloading event) {
        // We only care about the CLIENT config file.
        if (event.getConfig().getSpec() != Config.CLIENT_SPEC) {
            return;
        }

        // With no local player there is no server connection; HonorificSyncHandler sends the value
        // on the next login instead.
        if (Minecraft.getInstance().player == null) {
            return;
        }

        // Sends the enum constant name, e.g. FEMALE, not its label madam.
        PacketDistributor.sendToServer(new ServerboundHonorificPacket(
                Config.PLAYER_HONORIFIC.get().name()
        ));

    }
}
