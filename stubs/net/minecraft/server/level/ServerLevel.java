// Stand-in for Minecraft 1.21.1's ServerLevel: the integrated server's level, where entities join.
package net.minecraft.server.level;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    private final RandomSource random = RandomSource.create();

    public ServerLevel(ResourceKey<Level> dimension, Holder<Biome> biome, int seaLevel) {
        super(false, dimension, biome, seaLevel);
    }

    public RandomSource getRandom() {
        return random;
    }

    /** Adds a new entity; EntityJoinLevelEvent is posted first, as NeoForge does. */
    public boolean addFreshEntity(Entity entity) {
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return entities.add(entity);
    }
}
