/*
 * Listens on the game event bus, on the client. It sends the saved honorific to the server as the
 * player starts logging in, so the server has the value before any config change.
 */
package net.welmelio.villager_rework.client;

import net.welmelio.villager_rework.Config;
import net.welmelio.villager_rework.VillagerRework;
import net.welmelio.villager_rework.network.ServerboundHonorificPacket;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = VillagerRework.MODID, value = Dist.CLIENT)
public class HonorificSyncHandler {

    @SubscribeEvent
    public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        Config.GenderHonorific saved = Config.PLAYER_HONORIFIC.get();
        PacketDistributor.sendToServer(new ServerboundHonorificPacket(saved.name()));
    }

}
