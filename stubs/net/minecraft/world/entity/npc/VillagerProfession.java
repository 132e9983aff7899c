// Stand-in for Minecraft 1.21.1's VillagerProfession; its id lives in BuiltInRegistries.
package net.minecraft.world.entity.npc;

public class VillagerProfession {
}
