// Stand-in for Minecraft 1.21.1's Items: the items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item AIR = BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace("air"));
    public static final Item NAME_TAG = BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace("name_tag"));
}
