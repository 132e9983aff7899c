/*
 * Chooses names for villagers from the culture dictionaries that NameManager loads. resolveCulture
 * turns an entity into a culture word. assignRandomName fills an unnamed entity's stored identity
 * and custom name from its current culture. generateNamePair returns a first name and a surname
 * without touching any entity, for callers such as the spawn command. Both naming methods pick
 * uniformly from the lists using the random source they are given.
 */
package net.welmelio.villager_rework.data.names;

import java.util.List;

import net.welmelio.villager_rework.Config;
import net.welmelio.villager_rework.VillagerRework;
import net.welmelio.villager_rework.data.VillagerIdentity;
import net.welmelio.villager_rework.registry.ModAttachments;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;

public class NameGenerator {

    /**
     * Wandering traders have no villager type, so their culture is drawn from these seven entries.
     */
    private static final String[] WANDERING_CULTURES = {"plains", "desert", "savanna", "taiga", "snow", "jungle", "swamp"};

    public static String resolveCulture(AbstractVillager entity, RandomSource random) {
        if (entity instanceof Villager villager) {
            // A villager of type minecraft:taiga resolves to "taiga". The namespace is dropped,
            // which matches the keys NameManager stores, and a type with no key falls back to
            // "plains".
            ResourceLocation typeId = BuiltInRegistries.VILLAGER_TYPE.getKey(villager.getVillagerData().getType());
            return typeId != null ? typeId.getPath() : "plains";
        }
        // nextInt(7) yields 0 to 6, so each of the seven cultures is equally likely.
        return WANDERING_CULTURES[random.nextInt(WANDERING_CULTURES.length)];
    }

    public static void assignRandomName(AbstractVillager villager) {
        // Config Check
        if (!Config.USE_CUSTOM_NAMES.get()) return;

        // Get the Attachment Data
        VillagerIdentity identity = villager.getData(ModAttachments.IDENTITY.get());
        System.out.println("--- NAMING VILLAGER ---");
        System.out.println("Culture target: " + identity.currentCulture());

        // Skip villagers that already have a name
        if (identity.hasName()) {
            System.out.println("ABORT: Villager already has a name: " + identity.firstName());
            return;
        }

        // Pull from the loaded JSON Dictionary
        CultureNames cultureNames = VillagerRework.NAME_MANAGER.getNamesForCulture(identity.currentCulture());
        if (cultureNames == null) {
            System.out.println("ABORT: Could not find JSON data for culture: " + identity.currentCulture());
            return;
        }

        // Get the correct gendered pool
        List<String> pool = identity.isMale() ? cultureNames.male_names() : cultureNames.female_names();

        // A missing or empty gendered list ends the method with no change, even when surnames
        // exist.
        if (pool == null || pool.isEmpty()) {
            System.out.println("ABORT: Name pool is empty in the JSON!");
            return;
        }

        // Both draws use the entity's own random source, first name first and then surname.
        String newFirst = pool.get(villager.getRandom().nextInt(pool.size()));
        String newLast = "";

        // Surnames are optional. With none, newLast stays "" and the full name is just the first
        // name.
        if (cultureNames.surnames() != null && !cultureNames.surnames().isEmpty()) {
            newLast = cultureNames.surnames().get(villager.getRandom().nextInt(cultureNames.surnames().size()));
        }

        // Create the new data payload, keeping everything else from the old one
        VillagerIdentity newIdentity = new VillagerIdentity(
                identity.homeCulture(),
                identity.currentCulture(),
                identity.archetype(),
                newFirst,
                newLast,
                identity.hairStyle(),
                identity.isMale(),
                identity.hasBeard(),
                identity.skinVariant()
        );

        // Save it back to the Attachment!
        villager.setData(ModAttachments.IDENTITY.get(), newIdentity);

        // Set their Minecraft custom name
        String fullName = newLast.isEmpty() ? newFirst : newFirst + " " + newLast;
        // The attachment and the custom name are set together, so both hold the same name. The
        // other seven fields are copied unchanged, so only the names differ from the stored
        // identity.
        villager.setCustomName(Component.literal(fullName));
        villager.setCustomNameVisible(false);

        // The name is read back from the entity after it is set, so the log shows what the entity
        // actually holds.
        VillagerRework.LOGGER.info("Set name to '{}', entity now reports: '{}'", fullName, villager.getCustomName());
        System.out.println("SUCCESS: Villager named " + fullName);
    }

    /**
     * Makes the same selection as assignRandomName, but returns null where that method returns
     * early. Otherwise it returns a two-element array {first, surname}, where the surname is "" if
     * the culture has none. Example: a desert dictionary with female names and no surnames returns
     * {name, ""} when isMale is false.
     */
    public static String[] generateNamePair(String culture, boolean isMale, RandomSource random) {
        CultureNames cultureNames = VillagerRework.NAME_MANAGER.getNamesForCulture(culture);

        if (cultureNames == null) return null;

        List<String> pool = isMale ? cultureNames.male_names() : cultureNames.female_names();
        if (pool == null || pool.isEmpty()) return null;

        String first = pool.get(random.nextInt(pool.size()));
        String last = "";

        if (cultureNames.surnames() != null && !cultureNames.surnames().isEmpty()) {
            last = cultureNames.surnames().get(random.nextInt(cultureNames.surnames().size()));
        }

        return new String[]{first, last};
    }
}
