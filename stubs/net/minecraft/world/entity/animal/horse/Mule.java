// Stand-in for Minecraft 1.21.1's Mule, a mount.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Mule extends LivingEntity {
    public Mule(EntityType<? extends Mule> type, Level level) {
        super(type, level);
    }
}
