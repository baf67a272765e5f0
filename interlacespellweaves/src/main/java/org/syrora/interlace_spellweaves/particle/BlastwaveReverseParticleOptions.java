/*
 * Particle options for the reverse blast wave, carried in two forms. As a codec, it is a map with
 * a colour list plus scale and speed floats. Over the network, it is five floats in a fixed order
 * that m_7711_ writes and DESERIALIZER reads back. m_6012_ ties the options to the registered
 * particle type.
 */
package org.syrora.interlace_spellweaves.particle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.joml.Vector3f;
import org.syrora.interlace_spellweaves.registries.RegistryParticle;

/**
 * A ring of a colour that closes in from {@code scale} at {@code speed}.
 */
public record BlastwaveReverseParticleOptions(Vector3f color, float scale, float speed) implements ParticleOptions {
    /**
     * The colour is a float list taken as x, y, z. Only the first three entries are read, so a
     * longer list loses its extras, and writing always produces exactly three.
     */
    private static final Codec<Vector3f> COLOR = Codec.FLOAT.listOf().xmap(l -> new Vector3f(l.get(0), l.get(1), l.get(2)), c -> List.of(c.x(), c.y(), c.z()));
    public static final Codec<BlastwaveReverseParticleOptions> CODEC = RecordCodecBuilder.create(builder -> builder.group(
            COLOR.fieldOf("color").forGetter(BlastwaveReverseParticleOptions::color),
            Codec.FLOAT.fieldOf("scale").forGetter(BlastwaveReverseParticleOptions::scale),
            Codec.FLOAT.fieldOf("speed").forGetter(BlastwaveReverseParticleOptions::speed)
    ).apply(builder, BlastwaveReverseParticleOptions::new));

    /**
     * Reads colour x, y, z, then scale, then speed, which is the order m_7711_ writes. Arguments
     * evaluate left to right, so reordering either side would mix the values up.
     */
    public static final ParticleOptions.Deserializer<BlastwaveReverseParticleOptions> DESERIALIZER = (type, buf) ->
            new BlastwaveReverseParticleOptions(new Vector3f(buf.readFloat(), buf.readFloat(), buf.readFloat()), buf.readFloat(), buf.readFloat());

    public float getSpeed() {
        return speed;
    }

    @Override
    public ParticleType<?> m_6012_() {
        return RegistryParticle.BLASTWAVE_REVERSE_PARTICLE.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        buf.writeFloat(color.x()).writeFloat(color.y()).writeFloat(color.z()).writeFloat(scale).writeFloat(speed);
    }

    /** getColor */
    public Vector3f m_252837_() {
        return color;
    }

    /** getScale */
    public float m_175813_() {
        return scale;
    }
}
