// Stand-in for Minecraft 1.21.1's ServerAdvancementManager: the loaded advancements by id.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, AdvancementHolder> advancements = new HashMap<>();

    /**
     * The stub fills the manager only through add, while Minecraft's loads advancements from data
     * packs on reload.
     */
    public void add(AdvancementHolder advancement) {
        advancements.put(advancement.id(), advancement);
    }

    public AdvancementHolder get(ResourceLocation id) {
        return advancements.get(id);
    }
}
