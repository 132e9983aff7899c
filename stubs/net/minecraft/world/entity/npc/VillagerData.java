// Stand-in for Minecraft 1.21.1's VillagerData: type, profession and level.
package net.minecraft.world.entity.npc;

public record VillagerData(VillagerType getType, VillagerProfession getProfession, int getLevel) {
}
