// Stand-in for Minecraft 1.21.1's ChatFormatting: text colours.
package net.minecraft;

public enum ChatFormatting {
    YELLOW, WHITE
}
