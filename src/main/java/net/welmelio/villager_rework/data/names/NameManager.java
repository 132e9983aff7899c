/*
 * On each resource reload, loads every JSON file under the "names" data directory into a map from
 * culture to name lists, and serves lookups from that map. Keys are file paths without the
 * namespace, so data/<namespace>/names/plains.json answers for "plains".
 */
package net.welmelio.villager_rework.data.names;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public class NameManager extends SimpleJsonResourceReloadListener {

    private Map<String, CultureNames> cultureMap = new HashMap<>();

    public NameManager() {
        super(new Gson(), "names");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> objects, ResourceManager resourceManager, ProfilerFiller profiler) {
        // The map is rebuilt from scratch and swapped in at the end. Lookups therefore never see a
        // half-filled map, and cultures removed from the data packs disappear.
        Map<String, CultureNames> newMap = new HashMap<>();

        System.out.println("--- LOADING NAME JSONS ---");

        objects.forEach((loc, jsonElement) -> {
            CultureNames.CODEC.parse(JsonOps.INSTANCE, jsonElement)
                    .resultOrPartial(error -> System.out.println("Failed to parse names JSON " + loc + ": " + error))
                    .ifPresent(names -> {
                        System.out.println("FOUND NAMES FOR: " + loc.getPath());
                        // Files in two namespaces with the same path share a key, and the later
                        // put replaces the earlier one.
                        newMap.put(loc.getPath(), names); // e.g., "plains"
                    });
        });

        if (objects.isEmpty()) {
            System.out.println("WARNING: No name JSONs were found in the data folder!");
        }

        this.cultureMap = newMap;
    }

    public CultureNames getNamesForCulture(String culture) {
        // The argument is lower-cased before lookup, so "Taiga" finds "taiga". An unknown culture
        // returns null, and a null argument throws.
        return cultureMap.getOrDefault(culture.toLowerCase(), null);
    }
}
