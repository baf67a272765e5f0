// Stand-in for Minecraft's ParticleType: a kind of particle, with how its options are read and encoded.
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;

public class ParticleType<T extends ParticleOptions> {
    public ParticleType() {
        this(false, null);
    }

    public ParticleType(boolean overrideLimiter, ParticleOptions.Deserializer<T> deserializer) {
    }

    /** codec */
    public Codec<T> m_7652_() {
        return null;
    }
}
