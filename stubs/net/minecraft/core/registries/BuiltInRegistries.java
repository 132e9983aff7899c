// Stand-in for Minecraft 1.21.1's BuiltInRegistries: vanilla villager types, professions and the items the game here knows.
package net.minecraft.core.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final Registry<VillagerType> VILLAGER_TYPE = fill("desert jungle plains savanna snow swamp taiga", VillagerType::new);
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = fill(
            "none armorer butcher cartographer cleric farmer fisherman fletcher leatherworker librarian mason nitwit shepherd toolsmith weaponsmith",
            VillagerProfession::new);
    /**
     * Every item is a plain Item here, so items such as the name tag and the sword lack the game's
     * special behaviour.
     */
    public static final Registry<Item> ITEM = fill("air name_tag emerald bread iron_sword iron_helmet", Item::new);

    private static <T> Registry<T> fill(String ids, Supplier<T> factory) {
        Registry<T> registry = new Registry<>();
        for (String id : ids.split(" ")) {
            registry.register(ResourceLocation.withDefaultNamespace(id), factory.get());
        }
        return registry;
    }
}
