// Stand-in for Minecraft 1.21.1's Level: a flat one-biome world with its time, weather and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(ResourceLocation.withDefaultNamespace("overworld"));

    public final boolean isClientSide;
    protected final List<Entity> entities = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final Holder<Biome> biome;
    private final int seaLevel;
    private long gameTime;
    private long dayTime;
    private boolean raining;
    private boolean thundering;

    public Level(boolean isClientSide, ResourceKey<Level> dimension, Holder<Biome> biome, int seaLevel) {
        this.isClientSide = isClientSide;
        this.dimension = dimension;
        this.biome = biome;
        this.seaLevel = seaLevel;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    /**
     * Every position gets the one biome, unlike Minecraft, which looks up the biome at the
     * position.
     */
    public Holder<Biome> getBiome(BlockPos pos) {
        return biome;
    }

    public int getSeaLevel() {
        return seaLevel;
    }

    /** The ground is flat at sea level with nothing above it, so the sky is seen from there up. */
    public boolean canSeeSky(BlockPos pos) {
        return pos.getY() >= seaLevel;
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /** One game tick: game time and day time advance together. */
    public void tickTime() {
        gameTime++;
        dayTime++;
    }

    public boolean isDay() {
        // Day here is day time mod 24000 below 13000, unlike Minecraft, which goes by how dark the
        // sky is, so rain and storms count too.
        return getDayTime() % 24000 < 13000;
    }

    public int getMoonPhase() {
        // A negative day time gives a negative phase here, whereas Minecraft wraps it into 0 to 7.
        return (int) (getDayTime() / 24000L % 8L);
    }

    public boolean isRaining() {
        return raining;
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setWeather(boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    public <T> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public boolean hasNearbyAlivePlayer(double x, double y, double z, double range) {
        return getAllEntities().stream().anyMatch(e -> e instanceof Player
                && Math.pow(e.getX() - x, 2) + Math.pow(e.getY() - y, 2) + Math.pow(e.getZ() - z, 2) < range * range);
    }

    /** The entity leaves the level, as when it is discarded or its chunk unloads. */
    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) {
            NeoForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity));
        }
    }
}
