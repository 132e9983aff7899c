// Stand-in for Minecraft 1.21.1's FormattedCharSequence: one laid-out line of text.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    String text();
}
