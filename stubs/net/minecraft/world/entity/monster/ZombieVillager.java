// Stand-in for Minecraft 1.21.1's ZombieVillager: keeps the villager data it was converted with.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerDataHolder;
import net.minecraft.world.level.Level;

public class ZombieVillager extends LivingEntity implements VillagerDataHolder {
    /**
     * The stub leaves this null until setVillagerData, while Minecraft's zombie villager always
     * has villager data.
     */
    private VillagerData villagerData;

    public ZombieVillager(EntityType<? extends ZombieVillager> type, Level level) {
        super(type, level);
    }

    @Override
    public VillagerData getVillagerData() {
        return villagerData;
    }

    @Override
    public void setVillagerData(VillagerData data) {
        villagerData = data;
    }
}
