/*
 * Keeps each player's chosen honorific in a static map keyed by UUID; set overwrites any earlier
 * choice, and get falls back to NEUTRAL for players who were never set.
 */
package net.welmelio.villager_rework.speech;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.welmelio.villager_rework.Config;

public class PlayerHonorificState {
    private static final Map<UUID, Config.GenderHonorific> preferences = new HashMap<>();

    public static void set(UUID playerId, Config.GenderHonorific honorific) {
        preferences.put(playerId, honorific);
    }

    public static Config.GenderHonorific get(UUID playerId) {
        return preferences.getOrDefault(playerId, Config.GenderHonorific.NEUTRAL);
    }
}
