// Stand-in for Minecraft's RandomSource: java.util.Random under the names the mod calls.
package net.minecraft.util;

import java.util.Random;

/**
 * Backed by java.util.Random; in Minecraft RandomSource is an interface with its own generators.
 */
public class RandomSource {
    private final Random random;

    private RandomSource(Random random) {
        this.random = random;
    }

    /** create */
    public static RandomSource m_216327_() {
        return new RandomSource(new Random());
    }

    /** nextFloat */
    public float m_188501_() {
        return random.nextFloat();
    }

    public float nextFloat() {
        return m_188501_();
    }

    /** nextDouble */
    public double m_188500_() {
        return random.nextDouble();
    }

    /** nextInt(bound) */
    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }

    /** nextGaussian */
    public double m_188583_() {
        return random.nextGaussian();
    }

    /** nextBoolean */
    public boolean m_188499_() {
        return random.nextBoolean();
    }
}
