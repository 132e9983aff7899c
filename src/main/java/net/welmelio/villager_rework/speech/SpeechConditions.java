/*
 * Decides whether a speech entry applies to a villager and an optional player by checking each
 * key/value string of a condition map against game state. test reads the villager's identity
 * attachment once, then sends each key through a switch to inline comparisons or private helpers,
 * stopping at the first failure. Every value arrives as a string, so flags go through
 * Boolean.parseBoolean and numbers are either parsed or compared as text.
 */
package net.welmelio.villager_rework.speech;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.welmelio.villager_rework.data.VillagerIdentity;
import net.welmelio.villager_rework.registry.ModAttachments;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.animal.horse.Mule;
import net.minecraft.world.entity.animal.horse.SkeletonHorse;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class SpeechConditions {

    /**
     * Conditions combine with AND: an empty map returns true, and the loop returns false on the
     * first unmet key without evaluating later ones. Keys that read the player need a non-null
     * player and fail without one.
     */
    public static boolean test(AbstractVillager villager, Player player, Map<String, String> conditions) {
        // getData returns the attachment's default identity when none has been stored, so identity
        // is available even for villagers never given one.
        VillagerIdentity identity = villager.getData(ModAttachments.IDENTITY.get());

        for (Map.Entry<String, String> entry : conditions.entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();

            boolean conditionMet = switch (key) {
                // --- Core Identity ---
                case "culture"       -> identity.currentCulture().equalsIgnoreCase(val);
                // Culture and archetype compare the stored ids case-insensitively but as whole
                // strings, so a stored "minecraft:desert" does not match the value "desert".
                case "archetype"     -> identity.archetype().equalsIgnoreCase(val);
                // Boolean.parseBoolean yields true only for "true" in any case, so any other
                // value, a typo included, asks for an adult villager.
                case "is_child"      -> Boolean.parseBoolean(val) == villager.isBaby();
                case "is_wandering_trader" -> Boolean.parseBoolean(val) == (villager instanceof WanderingTrader);

                // --- Environment ---
                case "weather"          -> val.equals("rain") ? villager.level().isRaining() : !villager.level().isRaining();
                // The weather key above matches only for "rain"; every other value requires that
                // it is not raining.
                case "is_thundering"    -> Boolean.parseBoolean(val) == villager.level().isThundering();
                case "time_of_day"      -> checkTimeOfDay(villager, val);
                // Dimension, biome, profession and held item compare full registry ids as text,
                // e.g. "minecraft:overworld"; a biome without a registry key yields "" and matches
                // only an empty value.
                case "dimension"        -> villager.level().dimension().location().toString().equals(val);
                case "biome"            -> villager.level().getBiome(villager.blockPosition()).unwrapKey()
                        .map(k -> k.location().toString()).orElse("").equals(val);
                case "is_underground"   -> checkUnderground(villager, val);
                // The moon phase is compared as text, so "3" matches phase 3 but "03" never does.
                case "moon_phase"       -> String.valueOf(villager.level().getMoonPhase()).equals(val);

                // --- Profession & Rank ---
                case "profession"       -> villager instanceof Villager v &&
                        BuiltInRegistries.VILLAGER_PROFESSION.getKey(v.getVillagerData().getProfession()).toString().equals(val);
                // Profession keys fail for any AbstractVillager that is not a Villager, such as a
                // wandering trader; the level is compared as text, e.g. "2".
                case "profession_level" -> villager instanceof Villager v &&
                        String.valueOf(v.getVillagerData().getLevel()).equals(val);
                case "rank"             -> checkRank(identity, val);
                // Villager health accepts the same forms as player health, parsed by checkHealth.
                case "villager_health"  -> checkHealth(villager.getHealth(), val);

                // --- Canonical Player State ---
                case "is_sneaking"      -> player != null && Boolean.parseBoolean(val) == player.isCrouching();

                // --- Mounts ---
                case "player_riding_horse"    -> player != null && Boolean.parseBoolean(val) == (player.getVehicle() instanceof Horse);
                // Each mount key is an instanceof test on the vehicle; the value "false" passes
                // whenever the player is not on that mount, on foot included, but still fails when
                // there is no player.
                case "player_riding_mule"     -> player != null && Boolean.parseBoolean(val) == (player.getVehicle() instanceof Mule);
                case "player_riding_donkey"   -> player != null && Boolean.parseBoolean(val) == (player.getVehicle() instanceof Donkey);
                case "player_riding_llama"    -> player != null && Boolean.parseBoolean(val) == (player.getVehicle() instanceof Llama);
                case "player_riding_pig"      -> player != null && Boolean.parseBoolean(val) == (player.getVehicle() instanceof Pig);
                case "player_riding_zombie_horse"-> player != null && Boolean.parseBoolean(val) == (player.getVehicle() instanceof ZombieHorse);
                case "player_riding_skeleton_horse"-> player != null && Boolean.parseBoolean(val) == (player.getVehicle() instanceof SkeletonHorse);
                case "player_riding_camel"    -> player != null && Boolean.parseBoolean(val) == (player.getVehicle() instanceof Camel);

                // --- Player State ---
                case "held_item" -> player != null &&
                        BuiltInRegistries.ITEM.getKey(player.getMainHandItem().getItem())
                                .toString().equals(val);
                case "player_health" -> player != null && checkHealth(player.getHealth(), val);
                case "wearing_armor" -> player != null && Boolean.parseBoolean(val) == hasArmor(player);
                // Local reputation applies only to a Villager and uses that villager's own
                // reputation value for this player.
                case "player_reputation_local" -> player != null && villager instanceof Villager v &&
                        checkReputation(v.getPlayerReputation(player), val);
                case "nearby_entities" -> checkNearbyEntities(villager, val);
                // Either Bad Omen or Raid Omen counts as illager status.
                case "player_illager_status" -> player != null &&
                        Boolean.parseBoolean(val) == (player.hasEffect(MobEffects.BAD_OMEN) || player.hasEffect(MobEffects.RAID_OMEN));
                // Global reputation, advancement and the keys below it go to helpers; apart from
                // has_advancement, their helpers return true for any input, so these keys never
                // filter an entry.
                case "player_reputation_global" -> checkGlobalReputation(player, val);
                case "has_advancement"          -> checkAdvancement(player, val); // Tie dialogue to Vanilla advancements
                case "recent_memory"            -> checkMemory(villager, val);
                case "village_size"             -> checkVillageSize(villager, val);
                case "wander_mode"              -> checkWanderMode(villager, val);
                case "in_village"               -> checkInVillage(villager, val);
                default -> true; // Unknown keys pass
            };

            if (!conditionMet) {
                return false;
            }
        }
        return true;
    }

    // --- Logic Checks ---

    private static boolean checkTimeOfDay(AbstractVillager villager, String val) {
        // Day time modulo 24000 gives the tick within the current day; e.g. 30500 becomes 6500,
        // which matches both "afternoon" and "day". The ranges overlap, so "day" covers morning,
        // afternoon and evening, and unknown names return false.
        long time = villager.level().getDayTime() % 24000;
        return switch (val.toLowerCase()) {
            case "day" -> time >= 0 && time < 13000;
            case "morning" -> time >= 0 && time < 6000;
            case "afternoon" -> time >= 6000 && time < 12000;
            case "evening" -> time >= 12000 && time < 13000;
            case "night" -> time >= 13000 && time < 24000;
            default -> false;
        };
    }

    private static boolean checkUnderground(AbstractVillager villager, String val) {
        // Both tests must hold: a cave above sea level or an open pit below it does not count as
        // underground.
        boolean isUnderground = villager.getY() < villager.level().getSeaLevel() && !villager.level().canSeeSky(villager.blockPosition());
        return Boolean.parseBoolean(val) == isUnderground;
    }

    /**
     * "full" means at least 20 and "low" at most 6; any other value is an optional comparison
     * prefix followed by a number.
     */
    private static boolean checkHealth(float health, String val) {
        if (val.equals("full")) return health >= 20.0f;
        if (val.equals("low")) return health <= 6.0f;
        try {
            // The two-character prefixes are tested first because "<=5" also starts with "<", and
            // substring(1) would give "=5", which fails to parse and returns false.
            if (val.startsWith("<=")) return health <= Float.parseFloat(val.substring(2));
            if (val.startsWith(">=")) return health >= Float.parseFloat(val.substring(2));
            if (val.startsWith("<"))  return health < Float.parseFloat(val.substring(1));
            if (val.startsWith(">"))  return health > Float.parseFloat(val.substring(1));
            // A bare number matches within 0.1, so "12" matches health 11.95 but not 11.9.
            return Math.abs(health - Float.parseFloat(val)) < 0.1f;
        } catch (NumberFormatException e) {
            // An unparseable value such as "half" fails the condition instead of throwing.
            return false;
        }
    }

    private static boolean hasArmor(Player player) {
        // Armor counts as worn when any armor slot holds a non-empty stack.
        return player.getInventory().armor.stream().anyMatch(stack -> !stack.isEmpty());
    }

    /**
     * "friendly" means 0 or above and "hostile" below -100, so reputations from -100 to -1 satisfy
     * neither; any other value must be an integer equal to the reputation.
     */
    private static boolean checkReputation(int rep, String val) {
        if (val.equals("friendly")) return rep >= 0;
        if (val.equals("hostile")) return rep < -100;
        try {
            return Integer.parseInt(val) == rep;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean checkAdvancement(Player player, String val) {
        // Progress is read only from a ServerPlayer; a null or client-side player, an unparseable
        // id or an unknown advancement all fail.
        if (player instanceof ServerPlayer serverPlayer) {
            ResourceLocation advId = ResourceLocation.tryParse(val);
            if (advId != null) {
                AdvancementHolder advancement = serverPlayer.server.getAdvancements().get(advId);
                if (advancement != null) {
                    return serverPlayer.getAdvancements().getOrStartProgress(advancement).isDone();
                }
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    private static boolean checkNearbyEntities(AbstractVillager villager, String val) {
        // The value is an entity type id such as "minecraft:zombie"; an unknown id fails at once,
        // before any search.
        Optional<EntityType<?>> targetType = EntityType.byString(val);
        if (targetType.isEmpty()) return false;

        // Look for the entity type within 10 blocks of the villager
        AABB searchBox = villager.getBoundingBox().inflate(10.0);
        // The box also contains the villager itself, so naming the villager's own type always
        // matches.
        List<Entity> nearby = villager.level().getEntitiesOfClass(Entity.class, searchBox, e -> e.getType() == targetType.get());
        return !nearby.isEmpty();
    }

    // Placeholder checks that always pass
    private static boolean checkRank(Object ignoredIdentity, String ignoredVal) { return true; }
    private static boolean checkGlobalReputation(Player ignoredPlayer, String ignoredVal) { return true; }
    private static boolean checkMemory(AbstractVillager ignoredVillager, String ignoredVal) { return true; }
    private static boolean checkVillageSize(AbstractVillager ignoredVillager, String ignoredVal) { return true; }
    private static boolean checkWanderMode(AbstractVillager ignoredVillager, String ignoredVal) { return true; }
    private static boolean checkInVillage(AbstractVillager ignoredVillager, String ignoredVal) { return true; }
}
