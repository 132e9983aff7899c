// Stand-in for Minecraft 1.21.1's Mth: the math helpers the mod calls.
package net.minecraft.util;

public class Mth {
    public static float sin(float radians) {
        return (float) Math.sin(radians);
    }

    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }

    public static double lerp(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}
