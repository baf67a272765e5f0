/*
 * Options for the sword slash, carried as a codec of six named fields and over the network in the
 * order m_7711_ writes and DESERIALIZER reads. StrikeParticle.SlashProvider passes tilt through
 * unchanged in degrees, while the flaming strike only offers 0 or 90.
 */
package org.syrora.interlace_spellweaves.particle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.syrora.interlace_spellweaves.registries.RegistryParticle;

/**
 * A sword slash facing along (xf, yf, zf), mirrored or not, tilted by {@code tilt} degrees.
 */
public record SlashParticleOptions(float xf, float yf, float zf, boolean mirror, float tilt, float scale) implements ParticleOptions {
    public static final Codec<SlashParticleOptions> CODEC = RecordCodecBuilder.create(builder -> builder.group(
            Codec.FLOAT.fieldOf("xf").forGetter(SlashParticleOptions::xf),
            Codec.FLOAT.fieldOf("yf").forGetter(SlashParticleOptions::yf),
            Codec.FLOAT.fieldOf("zf").forGetter(SlashParticleOptions::zf),
            Codec.BOOL.fieldOf("mirror").forGetter(SlashParticleOptions::mirror),
            Codec.FLOAT.fieldOf("tilt").forGetter(SlashParticleOptions::tilt),
            Codec.FLOAT.fieldOf("scale").forGetter(SlashParticleOptions::scale)
    ).apply(builder, SlashParticleOptions::new));

    /**
     * Reads xf, yf, zf, mirror, tilt, scale. Tilt and scale are both floats, so this order must
     * stay in step with m_7711_ or the two silently swap.
     */
    public static final ParticleOptions.Deserializer<SlashParticleOptions> DESERIALIZER = (type, buf) ->
            new SlashParticleOptions(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readBoolean(), buf.readFloat(), buf.readFloat());

    @Override
    public ParticleType<?> m_6012_() {
        return RegistryParticle.SLASH_PARTICLE.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        buf.writeFloat(xf).writeFloat(yf).writeFloat(zf).writeBoolean(mirror).writeFloat(tilt).writeFloat(scale);
    }
}
