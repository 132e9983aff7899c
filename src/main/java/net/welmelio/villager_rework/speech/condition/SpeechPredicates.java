/*
 * Checks one key/value condition against a villager and player. The archetype key compares the
 * villager's identity attachment, day_or_night reads the level's daylight, and relation reads the
 * villager's reputation for the player. test dispatches on the key.
 */
package net.welmelio.villager_rework.speech.condition;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiPredicate;

import net.welmelio.villager_rework.registry.ModAttachments;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

public class SpeechPredicates {
    private static final Map<String, BiPredicate<Villager, Player>> PREDICATES = new HashMap<>();

    static {
        PREDICATES.put("archetype", (v, p) ->
                v.getData(ModAttachments.IDENTITY).archetype().equalsIgnoreCase("value_placeholder"));

        PREDICATES.put("day_or_night", (v, p) -> {
            boolean isDay = v.level().isDay();
            return "value_placeholder".equals("day") ? isDay : !isDay;
        });

        // Relation (friendly / hostile)
        PREDICATES.put("relation", (v, p) -> {
            int rep = v.getPlayerReputation(p);
            return "value_placeholder".equals("friendly") ? rep >= 0 : rep < -100;
        });
    }

    /**
     * Unknown keys return true, so an unrecognized condition never blocks. For example, value
     * "Farmer" matches archetype "farmer", because the comparison ignores case.
     */
    public static boolean test(String key, String value, Villager villager, Player player) {
        return switch (key) {
            case "archetype" -> villager.getData(ModAttachments.IDENTITY).archetype().equalsIgnoreCase(value);
            // Any value other than "day", "night" included, passes only while it is not day.
            case "day_or_night" -> value.equals("day") ? villager.level().isDay() : !villager.level().isDay();
            case "relation" -> checkRelation(villager, player, value);
            default -> true;
        };
    }

    private static boolean checkRelation(Villager v, Player p, String val) {
        int rep = v.getPlayerReputation(p);
        // Friendly means reputation 0 or above, and every other value means below -100. So
        // reputation -50 fails both "friendly" and "hostile".
        return val.equals("friendly") ? rep >= 0 : rep < -100;
    }
}
