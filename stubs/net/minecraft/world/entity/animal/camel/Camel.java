// Stand-in for Minecraft 1.21.1's Camel, a mount.
package net.minecraft.world.entity.animal.camel;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Camel extends LivingEntity {
    public Camel(EntityType<? extends Camel> type, Level level) {
        super(type, level);
    }
}
