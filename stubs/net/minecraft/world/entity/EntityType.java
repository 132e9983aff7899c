// Stand-in for Minecraft 1.21.1's EntityType: the kinds of entity the game can make, with their sizes.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * The stub knows only the six types below, so byString gives empty for every other id, unlike
     * Minecraft's full entity registry.
     */
    private static final Map<ResourceLocation, EntityType<?>> BY_ID = new HashMap<>();

    public static final EntityType<Villager> VILLAGER = register("villager", "Villager", Villager::new, 0.6f, 1.95f);
    public static final EntityType<WanderingTrader> WANDERING_TRADER = register("wandering_trader", "Wandering Trader", WanderingTrader::new, 0.6f, 1.95f);
    public static final EntityType<ZombieVillager> ZOMBIE_VILLAGER = register("zombie_villager", "Zombie Villager", ZombieVillager::new, 0.6f, 1.95f);
    public static final EntityType<Display.TextDisplay> TEXT_DISPLAY = register("text_display", "Text Display", Display.TextDisplay::new, 0.0f, 0.0f);
    public static final EntityType<Horse> HORSE = register("horse", "Horse", Horse::new, 1.4f, 1.6f);
    /**
     * With no factory, create throws NullPointerException for PLAYER in the stub, while
     * Minecraft's player type gives null.
     */
    public static final EntityType<Player> PLAYER = register("player", "Player", null, 0.6f, 1.8f);

    private final ResourceLocation id;
    private final String description;
    private final BiFunction<EntityType<T>, Level, T> factory;
    private final float width;
    private final float height;

    private EntityType(ResourceLocation id, String description, BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
        this.id = id;
        this.description = description;
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String id, String description, BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
        EntityType<T> type = new EntityType<>(ResourceLocation.withDefaultNamespace(id), description, factory, width, height);
        BY_ID.put(type.id, type);
        return type;
    }

    public static Optional<EntityType<?>> byString(String id) {
        return Optional.ofNullable(ResourceLocation.tryParse(id)).map(BY_ID::get);
    }

    public T create(Level level) {
        return factory.apply(this, level);
    }

    /** Makes the entity at the centre of the block, facing a random way; the caller adds it to the level. */
    public T create(ServerLevel level, Consumer<T> configurator, BlockPos pos, MobSpawnType spawnType, boolean offsetY, boolean offsetYMore) {
        T entity = create(level);
        // The stub ignores spawnType, offsetY and offsetYMore and always places the entity at
        // pos's Y, while Minecraft lifts it when offsetY is set and runs a mob's spawn setup.
        entity.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.getRandom().nextFloat() * 360.0f, 0.0f);
        if (configurator != null) configurator.accept(entity);
        return entity;
    }

    public String getDescription() {
        return description;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
