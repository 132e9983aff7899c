// Stand-in for Minecraft 1.21.1's MobSpawnType: why an entity was spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    COMMAND
}
