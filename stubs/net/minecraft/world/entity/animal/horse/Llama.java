// Stand-in for Minecraft 1.21.1's Llama, a mount.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Llama extends LivingEntity {
    public Llama(EntityType<? extends Llama> type, Level level) {
        super(type, level);
    }
}
