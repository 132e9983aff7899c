// Stand-in for Minecraft 1.21.1's VillagerType: a biome's villager clothing; its id lives in BuiltInRegistries.
package net.minecraft.world.entity.npc;

public class VillagerType {
}
