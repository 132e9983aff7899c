// Stand-in for Minecraft 1.21.1's Holder: a registered value and its key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record Holder<T>(ResourceKey<T> key, T value) {
    public static <T> Holder<T> of(String id, T value) {
        return new Holder<>(ResourceKey.create(ResourceLocation.withDefaultNamespace(id)), value);
    }

    public Optional<ResourceKey<T>> unwrapKey() {
        return Optional.ofNullable(key);
    }
}
