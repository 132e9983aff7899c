// Stand-in for Minecraft 1.21.1's SimpleJsonResourceReloadListener: reads a data folder's JSON files and hands them to apply.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener {
    private final Gson gson;
    private final String directory;

    protected SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    /** A file that is not valid JSON is reported and left out. */
    public void reload(ResourceManager resourceManager) {
        Map<ResourceLocation, JsonElement> objects = new HashMap<>();
        for (Map.Entry<ResourceLocation, Path> file : resourceManager.listJson(directory).entrySet()) {
            try (Reader reader = Files.newBufferedReader(file.getValue())) {
                JsonElement json = gson.fromJson(reader, JsonElement.class);
                if (json == null) throw new IllegalStateException("empty file");
                objects.put(file.getKey(), json);
            } catch (Exception e) {
                System.out.println("Couldn't parse data file " + file.getKey() + " from " + file.getValue() + ": " + e.getMessage());
            }
        }
        // In the stub, apply runs at once on the calling thread with a profiler that records
        // nothing, while Minecraft reads the files and applies them in separate reload stages.
        apply(objects, resourceManager, ProfilerFiller.EMPTY);
    }

    protected abstract void apply(Map<ResourceLocation, JsonElement> objects, ResourceManager resourceManager, ProfilerFiller profiler);
}
