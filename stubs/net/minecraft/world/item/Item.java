// Stand-in for Minecraft 1.21.1's Item; its id lives in BuiltInRegistries.
package net.minecraft.world.item;

public class Item {
}
