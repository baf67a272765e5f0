/*
 * Options for the flaming strike, carried as a codec of six named fields. Over the network they
 * travel as three floats, two booleans and a float, in the order m_7711_ writes and DESERIALIZER
 * reads. StrikeParticle.FlameStrikeProvider turns vertical into a tilt of 90 degrees, or 0 when
 * false.
 */
package org.syrora.interlace_spellweaves.particle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.syrora.interlace_spellweaves.registries.RegistryParticle;

/**
 * A flaming strike facing along (xf, yf, zf), mirrored or not, upright when {@code vertical}.
 */
public record FlameStrikeParticleOptions(float xf, float yf, float zf, boolean mirror, boolean vertical, float scale) implements ParticleOptions {
    public static final Codec<FlameStrikeParticleOptions> CODEC = RecordCodecBuilder.create(builder -> builder.group(
            Codec.FLOAT.fieldOf("xf").forGetter(FlameStrikeParticleOptions::xf),
            Codec.FLOAT.fieldOf("yf").forGetter(FlameStrikeParticleOptions::yf),
            Codec.FLOAT.fieldOf("zf").forGetter(FlameStrikeParticleOptions::zf),
            Codec.BOOL.fieldOf("mirror").forGetter(FlameStrikeParticleOptions::mirror),
            Codec.BOOL.fieldOf("vertical").forGetter(FlameStrikeParticleOptions::vertical),
            Codec.FLOAT.fieldOf("scale").forGetter(FlameStrikeParticleOptions::scale)
    ).apply(builder, FlameStrikeParticleOptions::new));

    /**
     * Must read floats xf, yf, zf, then booleans mirror and vertical, then scale, matching m_7711_
     * field for field. The two booleans share a type, so swapping them would still decode but
     * would flip the strike's meaning.
     */
    public static final ParticleOptions.Deserializer<FlameStrikeParticleOptions> DESERIALIZER = (type, buf) ->
            new FlameStrikeParticleOptions(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readBoolean(), buf.readBoolean(), buf.readFloat());

    @Override
    public ParticleType<?> m_6012_() {
        return RegistryParticle.FLAME_STRIKE_PARTICLE.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        buf.writeFloat(xf).writeFloat(yf).writeFloat(zf).writeBoolean(mirror).writeBoolean(vertical).writeFloat(scale);
    }
}
