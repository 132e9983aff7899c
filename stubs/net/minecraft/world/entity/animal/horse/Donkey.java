// Stand-in for Minecraft 1.21.1's Donkey, a mount.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Donkey extends LivingEntity {
    public Donkey(EntityType<? extends Donkey> type, Level level) {
        super(type, level);
    }
}
