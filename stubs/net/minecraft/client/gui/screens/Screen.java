// Stand-in for Minecraft 1.21.1's Screen: a menu the client shows.
package net.minecraft.client.gui.screens;

public class Screen {
}
