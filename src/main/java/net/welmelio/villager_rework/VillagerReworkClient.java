/*
 * Client-only entry point for the same mod id; it plugs NeoForge's generated ConfigurationScreen
 * into the mod list, so the specs registered in VillagerRework can be edited in game.
 */
package net.welmelio.villager_rework;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = VillagerRework.MODID, dist = Dist.CLIENT)
public class VillagerReworkClient {
    public VillagerReworkClient(ModContainer container) {
        container.registerExtensionPoint(
                IConfigScreenFactory.class,
                (modContainer, parent) -> new ConfigurationScreen(modContainer, parent)
        );
    }


}
