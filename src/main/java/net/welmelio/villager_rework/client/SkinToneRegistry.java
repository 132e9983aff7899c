/*
 * Static lookup of RGB triples in the 0 to 1 range, keyed by culture name and variant number;
 * seven cultures each have variants 1 and 2.
 */
package net.welmelio.villager_rework.client;

import java.util.HashMap;
import java.util.Map;

public class SkinToneRegistry {

    private static final Map<String, float[]> TONES = new HashMap<>();

    static {
        // PLAINS
        register("plains_1", 1.00f, 0.90f, 0.82f); // Pale Plains
        register("plains_2", 0.92f, 0.78f, 0.65f); // Tanned Plains

        // DESERT
        register("desert_1", 0.85f, 0.68f, 0.48f); // Sun-Baked
        register("desert_2", 0.62f, 0.42f, 0.32f); // Deep Desert

        // TAIGA
        register("taiga_1", 0.95f, 0.92f, 1.00f);  // Arctic White
        register("taiga_2", 0.88f, 0.72f, 0.65f);  // Nordic Stock

        // SAVANNA
        register("savanna_1", 0.42f, 0.32f, 0.28f); // Umber
        register("savanna_2", 0.28f, 0.22f, 0.20f); // Ebony

        // SNOW
        register("snow_1", 0.90f, 0.75f, 0.62f);
        register("snow_2", 1.00f, 0.95f, 0.95f);

        // JUNGLE
        register("jungle_1", 0.80f, 0.62f, 0.45f); // Bronzed
        register("jungle_2", 0.68f, 0.50f, 0.35f); // Deep Tropical

        // SWAMP
        register("swamp_1", 0.75f, 0.72f, 0.62f); // Pallid Wetland
        register("swamp_2", 0.60f, 0.55f, 0.48f); // Damp Earth
    }

    private static void register(String key, float r, float g, float b) {
        TONES.put(key, new float[]{r, g, b});
    }

    public static float[] get(String culture, int variant) {
        // Builds the key as culture_variant, so get("desert", 2) returns {0.62, 0.42, 0.32}; an
        // unknown pair such as ("plains", 3) yields a new all-ones array. A known key returns the
        // stored array itself, so writing into the result changes the registry for every later
        // caller.
        return TONES.getOrDefault(culture + "_" + variant, new float[]{1.0f, 1.0f, 1.0f});
    }
}
