// Stand-in for Minecraft 1.21.1's ResourceKey: the id of an entry such as a dimension or a biome.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
    public static <T> ResourceKey<T> create(ResourceLocation location) {
        return new ResourceKey<>(location);
    }
}
