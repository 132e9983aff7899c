// Stand-in for Minecraft 1.21.1's ItemStack: an item with an optional custom name.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public record ItemStack(Item getItem, Component customName) {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, null);

    public boolean is(Item item) {
        return getItem == item;
    }

    public boolean isEmpty() {
        return getItem == Items.AIR;
    }
}
