// Stand-in for Minecraft's SoundInstance: a sound being played (no sound is played here).
package net.minecraft.client.resources.sounds;

import net.minecraft.util.RandomSource;

public interface SoundInstance {
    /** createUnseededRandom */
    static RandomSource m_235150_() {
        return RandomSource.m_216327_();
    }

    enum Attenuation { NONE, LINEAR }
}
