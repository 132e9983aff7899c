// Stand-in for Minecraft 1.21.1's CreativeModeTabs: the keys of the creative tabs.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = ResourceKey.create(ResourceLocation.withDefaultNamespace("building_blocks"));
}
