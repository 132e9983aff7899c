/*
 * Checks SpeechConditions.test and SpeechPredicates.test. Each takes a villager, an optional
 * player and condition values, and answers whether a speech line may be used. Each test moves the
 * world, villager or player into a state and checks which values pass at that point. Covered are
 * time bands, health and reputation comparisons, weather and depth, namespaced ids, player-only
 * keys, advancements, nearby entities, mounts and armour, unknown keys and the rule that every
 * condition must hold.
 */
package net.welmelio.villager_rework;

import static net.welmelio.villager_rework.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.welmelio.villager_rework.speech.SpeechConditions;
import net.welmelio.villager_rework.speech.condition.SpeechPredicates;

class SpeechConditionsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own desert stoic
     * villager, joined after the previous test's reset.
     */
    private final Villager villager = identity(join(villager(random(0.5f, Integer.MAX_VALUE))), "desert", "stoic", "Karim", "", true);

    @AfterEach
    void reset() {
        TestWorld.reset();
    }

    private boolean passes(String key, String value) {
        // Tests a single key and value against the villager and the player.
        return SpeechConditions.test(villager, player(), Map.of(key, value));
    }

    private boolean passesWithoutPlayer(String key, String value) {
        return SpeechConditions.test(villager, null, Map.of(key, value));
    }

    @Test
    void timeOfDayBoundsWrapPastADay() {
        // Day time 5999 is still morning. 30000 wraps to 6000 in the day, which is afternoon and
        // no longer morning.
        level().setDayTime(5999);
        assertTrue(passes("time_of_day", "morning"));
        level().setDayTime(30000);
        assertTrue(passes("time_of_day", "afternoon"));
        assertFalse(passes("time_of_day", "morning"));
        // 12999 counts as both evening and day. At 13000 night begins, and it is neither day nor
        // dusk.
        level().setDayTime(12999);
        assertTrue(passes("time_of_day", "evening") && passes("time_of_day", "day"));
        level().setDayTime(13000);
        assertTrue(passes("time_of_day", "night"));
        assertFalse(passes("time_of_day", "day") || passes("time_of_day", "dusk"));
    }

    @Test
    void healthOperators() {
        // At 20 health the villager is full and not low.
        villager.setHealth(20);
        assertTrue(passes("villager_health", "full"));
        assertFalse(passes("villager_health", "low"));
        // At 5 health it is low, and both comparisons at the boundary pass. A bare number compares
        // with a tolerance: 5.05 matches, 5.2 does not. "half" does not hold at 5.
        villager.setHealth(5);
        assertTrue(passes("villager_health", "low") && passes("villager_health", "<=5") && passes("villager_health", ">=5")
                && passes("villager_health", ">4") && passes("villager_health", "5.05"));
        assertFalse(passes("villager_health", "<5") || passes("villager_health", ">5") || passes("villager_health", "5.2")
                || passes("villager_health", "half"));
    }

    @Test
    void reputationIsFriendlyHostileOrExact() {
        // Reputation 0 counts as friendly and equals the exact value "0". At -50 it is neither
        // friendly nor hostile, and at -101 it is hostile. An unknown word such as "enemy" fails.
        villager.setPlayerReputation(player(), 0);
        assertTrue(passes("player_reputation_local", "friendly") && passes("player_reputation_local", "0"));
        villager.setPlayerReputation(player(), -50);
        assertFalse(passes("player_reputation_local", "friendly") || passes("player_reputation_local", "hostile"));
        villager.setPlayerReputation(player(), -101);
        assertTrue(passes("player_reputation_local", "hostile") && passes("player_reputation_local", "-101"));
        assertFalse(passes("player_reputation_local", "enemy"));
    }

    @Test
    void weatherThunderAndUnderground() {
        assertTrue(passes("weather", "clear") && passes("is_thundering", "false"));
        // Arguments are rain then thunder, so both rain and thundering now hold.
        level().setWeather(true, true);
        assertTrue(passes("weather", "rain") && passes("is_thundering", "true"));
        assertTrue(passes("is_underground", "false"));
        // At y 62 the villager counts as underground, while at its spawn height it did not.
        villager.moveTo(0.5, 62, 3.5, 0, 0);
        assertTrue(passes("is_underground", "true"));
    }

    @Test
    void worldAndProfessionIds() {
        // Ids must include their namespace: "overworld" alone fails while "minecraft:overworld"
        // passes.
        assertTrue(passes("dimension", "minecraft:overworld") && passes("biome", "minecraft:plains") && passes("moon_phase", "0"));
        assertFalse(passes("dimension", "overworld") || passes("biome", "minecraft:desert"));
        // Keeps the villager type and sets librarian at level 3, so only that profession and level
        // match.
        villager.setVillagerData(new VillagerData(villager.getVillagerData().getType(),
                BuiltInRegistries.VILLAGER_PROFESSION.get(ResourceLocation.withDefaultNamespace("librarian")), 3));
        assertTrue(passes("profession", "minecraft:librarian") && passes("profession_level", "3"));
        assertFalse(passes("profession", "minecraft:farmer") || passes("profession_level", "1"));
    }

    @Test
    void playerKeysFailWithoutAPlayer() {
        // Player-only keys fail whenever the player is null, even when the expected value is
        // "false".
        assertTrue(passes("is_sneaking", "false"));
        assertFalse(passesWithoutPlayer("is_sneaking", "false") || passesWithoutPlayer("player_riding_horse", "false")
                || passesWithoutPlayer("wearing_armor", "false"));
    }

    @Test
    void advancementDoneNotDoneAndUnknown() {
        // The advancement is added to the server but not granted, so it first fails. After
        // granting it passes. An unknown id or text that is not a valid id fails.
        AdvancementHolder advancement = new AdvancementHolder(ResourceLocation.withDefaultNamespace("story/mine_stone"));
        player().server.getAdvancements().add(advancement);
        assertFalse(passes("has_advancement", "minecraft:story/mine_stone"));
        player().getAdvancements().getOrStartProgress(advancement).grantProgress();
        assertTrue(passes("has_advancement", "minecraft:story/mine_stone"));
        assertFalse(passes("has_advancement", "minecraft:story/unknown") || passes("has_advancement", "Not An Id"));
    }

    @Test
    void nearbyEntitiesMountsAndArmour() {
        // The speaking villager itself satisfies "minecraft:villager", while an unregistered
        // entity id fails.
        assertTrue(passes("nearby_entities", "minecraft:villager"));
        assertFalse(passes("nearby_entities", "minecraft:horse") || passes("nearby_entities", "minecraft:no_such_mob"));
        // The horse is joined to the world and then ridden, which satisfies both the nearby check
        // and the horse-riding check.
        Horse horse = join(new Horse(EntityType.HORSE, level()));
        player().startRiding(horse);
        assertTrue(passes("nearby_entities", "minecraft:horse") && passes("player_riding_horse", "true") && passes("player_riding_pig", "false"));
        assertFalse(passes("wearing_armor", "true"));
        // Index 3 of the armour list is the head slot, so the helmet counts as worn. The finally
        // block empties the slot again.
        player().getInventory().armor.set(3, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace("iron_helmet")), null));
        try {
            assertTrue(passes("wearing_armor", "true"));
        } finally {
            player().getInventory().armor.set(3, ItemStack.EMPTY);
        }
    }

    @Test
    void unknownKeysPassAndEveryConditionMustHold() {
        // An unknown key passes, and an empty map passes. With two conditions, the matching
        // culture cannot make up for the wrong archetype.
        assertTrue(passes("favourite_colour", "green"));
        assertTrue(SpeechConditions.test(villager, player(), Map.of()));
        assertFalse(SpeechConditions.test(villager, player(), Map.of("culture", "desert", "archetype", "jovial")));
    }

    @Test
    void predicatesForArchetypeDayOrNightAndRelation() {
        Player player = player();
        // Archetype matching ignores case, since "STOIC" matches the stoic villager. A day time of
        // 14000 counts as night.
        assertTrue(SpeechPredicates.test("archetype", "STOIC", villager, player) && SpeechPredicates.test("day_or_night", "day", villager, player));
        level().setDayTime(14000);
        assertTrue(SpeechPredicates.test("day_or_night", "night", villager, player));
        villager.setPlayerReputation(player, -101);
        // Reputation -101 makes the relation hostile, and an unknown predicate name passes.
        assertTrue(SpeechPredicates.test("relation", "hostile", villager, player) && SpeechPredicates.test("anything", "x", villager, player));
        assertFalse(SpeechPredicates.test("relation", "friendly", villager, player));
    }
}
