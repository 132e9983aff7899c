package net.welmelio.villager_rework.client;

import net.minecraft.world.entity.npc.VillagerData;

public class ExtendedVillagerRenderState {
    // These are CLIENT-SIDE variables used for rendering only
    public VillagerData villagerData;
    /**
     * These defaults match registered skin tones: plains with variant 1 resolves to "plains_1" in
     * SkinToneRegistry.
     */
    public String homeCulture = "plains";
    public String currentCulture = "plains";
    public String archetype = "jovial";
    public String hairStyle = "bald";
    public boolean isMale = true;
    public boolean hasBeard = false;
    public int skinVariant = 1;
    // Slim model flag (defaults false)
    public boolean isSlim = false;
}
