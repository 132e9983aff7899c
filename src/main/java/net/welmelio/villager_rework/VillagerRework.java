/*
 * Mod entry point. Its constructor wires listeners onto the mod event bus and the game event bus,
 * registers the attachment types, and registers the server and client specs from Config. It holds
 * one shared SpeechManager and one shared NameManager, and hands both to every server data reload.
 * registerPayloads declares the server-to-client speech packet with ClientboundSpeechPacket's
 * codec and handler.
 */
package net.welmelio.villager_rework;

import com.mojang.logging.LogUtils;

import net.welmelio.villager_rework.data.names.NameManager;
import net.welmelio.villager_rework.network.ClientboundSpeechPacket;
import net.welmelio.villager_rework.registry.ModAttachments;
import net.welmelio.villager_rework.speech.SpeechManager;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;

@Mod(VillagerRework.MODID)
public class VillagerRework {
    public static final String MODID = "villager_rework";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Static so every caller shares these instances; each reload event re-adds the same objects
     * rather than creating new ones.
     */
    public static final SpeechManager SPEECH_MANAGER = new SpeechManager();
    public static final NameManager NAME_MANAGER = new NameManager();

    public VillagerRework(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);

        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);

        // Registers this instance's @SubscribeEvent methods, such as onServerStarting, on the game
        // bus; commonSetup and addCreative go to the mod bus instead.
        NeoForge.EVENT_BUS.register(this);

        // AddReloadListenerEvent fires on the game bus, not the mod bus, so its listener must be
        // added here.
        NeoForge.EVENT_BUS.addListener(this::onServerReloadListeners);


        modEventBus.addListener(this::addCreative);

        // SERVER values are kept per world and sent to connecting clients; CLIENT values stay in
        // the local game's own config.
        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SERVER_SPEC);
        modContainer.registerConfig(ModConfig.Type.CLIENT, Config.CLIENT_SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
    }

    @SuppressWarnings("deprecation")
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
        }
    }
    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        System.out.println("NETWORK STARTUP: Registering speech packet");

        // Payloads registered here share the villager_rework namespace and the version string
        // 1.0.0, which NeoForge compares between client and server when they connect.
        final PayloadRegistrar registrar = event.registrar("villager_rework").versioned("1.0.0");

        registrar.playToClient(
                ClientboundSpeechPacket.TYPE,
                ClientboundSpeechPacket.STREAM_CODEC,
                (payload, ctx) -> ClientboundSpeechPacket.handle(payload, ctx)
        );
    }

    private void onServerReloadListeners(AddReloadListenerEvent event) {
        event.addListener(SPEECH_MANAGER);
        event.addListener(NAME_MANAGER);
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {

    }


}
