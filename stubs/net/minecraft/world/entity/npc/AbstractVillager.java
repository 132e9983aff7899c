// Stand-in for Minecraft 1.21.1's AbstractVillager: what villagers and wandering traders share.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class AbstractVillager extends LivingEntity {
    public AbstractVillager(EntityType<?> type, Level level) {
        super(type, level);
    }
}
