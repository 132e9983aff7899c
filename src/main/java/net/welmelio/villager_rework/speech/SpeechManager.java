/*
 * Loads speech banks from JSON files under the "speech" resource folder and picks a line for a
 * villager to say. apply rebuilds a culture, archetype and language table on every resource
 * reload. getRandomLine then pools the lines of up to four banks whose entries pass
 * SpeechConditions.test and picks one at random. It then fills the #v, #p and #g placeholders from
 * the villager's name, the player's name and a culture-based honorific.
 */
package net.welmelio.villager_rework.speech;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.welmelio.villager_rework.Config;
import net.welmelio.villager_rework.VillagerRework;
import net.welmelio.villager_rework.data.VillagerIdentity;
import net.welmelio.villager_rework.registry.ModAttachments;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

public class SpeechManager extends SimpleJsonResourceReloadListener {
    // culture -> archetype -> language -> bank
    private Map<String, Map<String, Map<String, SpeechBank>>> speechRegistry = new HashMap<>();

    public SpeechManager() {
        // The listener reads JSON from the "speech" directory of every namespace, keying each file
        // by its path relative to that directory without the extension.
        super(new Gson(), "speech");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> pObject, ResourceManager pResourceManager, ProfilerFiller pProfiler) {
        // Built separately and swapped in at the end, so banks from files removed since the last
        // reload disappear too.
        Map<String, Map<String, Map<String, SpeechBank>>> newRegistry = new HashMap<>();

        // Files that fail to decode are logged; resultOrPartial may still pass on a partly decoded
        // bank, which is then stored like any other.
        pObject.forEach((loc, jsonElement) ->
                SpeechBank.CODEC.parse(JsonOps.INSTANCE, jsonElement)
                        .resultOrPartial(error -> VillagerRework.LOGGER.warn("Failed to parse speech JSON {}: {}", loc, error))
                        .ifPresent(bank -> {
                            // The namespace of loc is ignored, so the same path such as
                            // "desert/farmer/en_us" in two namespaces lands in one slot, and the
                            // later put replaces the earlier.
                            String path = loc.getPath();
                            String[] parts = path.split("/");

                            // Expect culture/archetype/language paths
                            if (parts.length == 3) {
                                // Segments are lowercased so they line up with the lowercased keys
                                // that sanitizeIdentifier produces for lookups.
                                String culture = parts[0].toLowerCase();
                                String archetype = parts[1].toLowerCase();
                                String language = parts[2].toLowerCase();

                                newRegistry
                                        .computeIfAbsent(culture, k -> new HashMap<>())
                                        .computeIfAbsent(archetype, k -> new HashMap<>())
                                        .put(language, bank);
                            } else {
                                // Paths with fewer or more than three segments, such as
                                // "desert/en_us", never reach the table.
                                VillagerRework.LOGGER.warn("Skipping invalid speech file path: {}. Expected format: speech/culture/archetype/language.json", loc);
                            }
                        })
        );

        this.speechRegistry = newRegistry;
        VillagerRework.LOGGER.info("Successfully loaded localized dialogue tables.");
    }

    /**
     * Falls back to a fixed greeting when no entry in any of the four banks passes its conditions.
     */
    public String getRandomLine(AbstractVillager villager, Player player) {
        VillagerIdentity identity = villager.getData(ModAttachments.IDENTITY.get());

        // Strip namespaces from the culture and archetype ids
        String culture = sanitizeIdentifier(identity.currentCulture());
        String archetype = sanitizeIdentifier(identity.archetype());

        // Only English is looked up for now
        String language = "en_us";

        // A line is added once per matching entry and bank, so duplicates raise its odds; when the
        // archetype or culture is "generic", the same bank is collected twice and its lines count
        // double.
        List<String> validLinePool = new ArrayList<>();

        // Lines from every matching bank, from the most generic to the most specific, are pooled together.
        // "generic/generic/locale" provides standard baseline speech lines.
        collectLinesFromBank("generic", "generic", language, villager, player, validLinePool);

        // "generic/<archetype>/locale" holds archetype lines shared across cultures
        collectLinesFromBank("generic", archetype, language, villager, player, validLinePool);

        // "<culture>/generic/locale" holds culture lines shared across archetypes
        collectLinesFromBank(culture, "generic", language, villager, player, validLinePool);

        // "<culture>/<archetype>/locale" holds lines for this exact culture and archetype
        collectLinesFromBank(culture, archetype, language, villager, player, validLinePool);

        if (validLinePool.isEmpty()) {
            return "Greetings, traveler.";
        }

        // Pick a random line from the assembled pool
        String line = validLinePool.get(villager.getRandom().nextInt(validLinePool.size()));

        line = line.replace("#v", resolveDisplayFirstName(villager, identity));

        if (line.contains("#p")) {
            // Without a player, #p becomes "traveler".
            String pName = player != null ? player.getName().getString() : "traveler";
            line = line.replace("#p", pName);
        }

        if (line.contains("#g")) {
            // A null player gets the neutral honorific, as getCulturalHonorific shows.
            line = line.replace("#g", getCulturalHonorific(identity, player));
        }

        return line;
    }

    private String sanitizeIdentifier(String input) {
        // Null ids map to the generic banks; otherwise the id is lowercased and everything up to
        // the first colon is dropped, e.g. "Minecraft:Desert" becomes "desert".
        if (input == null) return "generic";
        String clean = input.toLowerCase();
        int colonIndex = clean.indexOf(':');
        if (colonIndex != -1) {
            return clean.substring(colonIndex + 1);
        }
        return clean;
    }

    private void collectLinesFromBank(String culture, String archetype, String language, AbstractVillager villager, Player player, List<String> pool) {
        Map<String, Map<String, SpeechBank>> cultureMap = speechRegistry.get(culture);
        if (cultureMap == null) return;

        Map<String, SpeechBank> archetypeMap = cultureMap.get(archetype);
        if (archetypeMap == null) return;

        SpeechBank bank = archetypeMap.get(language);

        // Safety fallback to english if the target language isn't loaded
        if (bank == null && !language.equals("en_us")) {
            bank = archetypeMap.get("en_us");
        }

        if (bank == null) return;

        // Keep only the entries whose conditions pass
        for (SpeechEntry entry : bank.speech()) {
            if (SpeechConditions.test(villager, player, entry.conditions())) {
                pool.addAll(entry.lines());
            }
        }
    }

    private String getCulturalHonorific(VillagerIdentity id, Player player) {
        // A missing player, or a player with no stored choice, gets NEUTRAL and so the plain
        // "friend".
        Config.GenderHonorific honorific = player != null ? PlayerHonorificState.get(player.getUUID()) : Config.GenderHonorific.NEUTRAL;

        if (honorific == Config.GenderHonorific.NEUTRAL) {
            return "friend";
        }

        // Any non-neutral choice other than MALE takes the female form.
        boolean isMale = honorific == Config.GenderHonorific.MALE;
        String culture = sanitizeIdentifier(id.currentCulture());

        // Culture is compared after namespace stripping, so "minecraft:taiga" uses the taiga pair;
        // cultures not listed fall back to Sir or Madam.
        return switch (culture) {
            case "desert" -> isMale ? "Sayyid" : "Sayyida";
            case "taiga" -> isMale ? "Gospodin" : "Gospozha";
            case "savanna" -> isMale ? "Baba" : "Mama";
            case "snow" -> isMale ? "Iluaq" : "Ilannaq";
            case "jungle" -> isMale ? "Halach" : "Ix";
            case "swamp" -> isMale ? "Mister" : "Miss";
            default -> isMale ? "Sir" : "Madam";
        };
    }

    private String resolveDisplayFirstName(AbstractVillager villager, VillagerIdentity identity) {
        // A villager counts as named when VillagerSpeechState has preserved its name or it carries
        // a custom name; otherwise #v reads "a friend".
        boolean hasRealName = VillagerSpeechState.hasPreservedName(villager) || villager.hasCustomName();

        if (!hasRealName) {
            return "a friend";
        }

        String liveName = VillagerSpeechState.getDisplayName(villager).getString();

        // The generated full name is "first last", or only the first name when the last name is
        // empty, and null when the identity has no name.
        String modGeneratedFullName = identity.hasName()
                ? (identity.lastName().isEmpty() ? identity.firstName() : identity.firstName() + " " + identity.lastName())
                : null;

        // A shown name exactly equal to the generated one shortens to the first name, so identity
        // Ana Reyes shown as "Ana Reyes" gives "Ana"; any other name, e.g. "Bob" from a name tag,
        // is returned whole.
        if (modGeneratedFullName != null && modGeneratedFullName.equals(liveName)) {
            return identity.firstName();
        }

        return liveName;
    }
}
