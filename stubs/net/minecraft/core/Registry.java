// Stand-in for Minecraft 1.21.1's Registry: ids to values and back.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) {
        // Unknown ids give null, while the game's defaulted registries give their default entry.
        return byId.get(id);
    }

    public ResourceLocation getKey(T value) {
        return ids.get(value);
    }
}
