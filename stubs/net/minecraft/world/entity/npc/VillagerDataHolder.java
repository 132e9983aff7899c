// Stand-in for Minecraft 1.21.1's VillagerDataHolder: what villagers and zombie villagers share, their villager data.
package net.minecraft.world.entity.npc;

public interface VillagerDataHolder {
    VillagerData getVillagerData();

    void setVillagerData(VillagerData data);
}
