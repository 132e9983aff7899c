/*
 * Listens on the mod event bus, on the client only, for the entity renderer, layer and
 * layer-definition registration events.
 */
package net.welmelio.villager_rework.client;

import net.welmelio.villager_rework.VillagerRework;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = VillagerRework.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    /**
     * A compile-time constant, so the compiler inlines its value into code that reads it, and that
     * code must be recompiled after a change.
     */
    public static final boolean ENABLE_CUSTOM_VILLAGER_MODEL = false;

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.AddLayers event) {
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
    }

    /**
     * Also subscribed to AddLayers, as registerLayers is; both run for each such event.
     */
    @SubscribeEvent
    public static void addLayers(EntityRenderersEvent.AddLayers event) {

    }
}
