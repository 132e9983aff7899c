// Stand-in for Minecraft 1.21.1's Horse, a mount.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Horse extends LivingEntity {
    public Horse(EntityType<? extends Horse> type, Level level) {
        super(type, level);
    }
}
