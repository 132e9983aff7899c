// Stand-in for Minecraft 1.21.1's RandomSource: a source of random numbers.
package net.minecraft.util;

import java.util.Random;

/**
 * Unlike Minecraft's RandomSource, offers only these three draws, with no seeding or forking.
 */
public interface RandomSource {
    boolean nextBoolean();

    int nextInt(int bound);

    float nextFloat();

    static RandomSource create() {
        Random random = new Random();
        return new RandomSource() {
            public boolean nextBoolean() { return random.nextBoolean(); }
            public int nextInt(int bound) { return random.nextInt(bound); }
            public float nextFloat() { return random.nextFloat(); }
        };
    }
}
