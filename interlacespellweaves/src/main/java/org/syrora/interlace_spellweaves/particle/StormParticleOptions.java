/*
 * Options for one storm layer: colour, ring radius (width), height above the entity and the id of
 * the entity to follow. They travel as a codec, and over the network as five floats plus an int.
 * StormParticle looks the entity up by this id every tick and ends itself when the entity is
 * missing.
 */
package org.syrora.interlace_spellweaves.particle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.syrora.interlace_spellweaves.registries.RegistryParticle;

/**
 * A storm layer of a colour, width and height that follows the entity with {@code entityId}.
 */
public record StormParticleOptions(float r, float g, float b, float width, float height, int entityId) implements ParticleOptions {
    /**
     * The codec key for the entity is entity_id, while the record component is entityId.
     */
    public static final Codec<StormParticleOptions> CODEC = RecordCodecBuilder.create(builder -> builder.group(
            Codec.FLOAT.fieldOf("r").forGetter(StormParticleOptions::r),
            Codec.FLOAT.fieldOf("g").forGetter(StormParticleOptions::g),
            Codec.FLOAT.fieldOf("b").forGetter(StormParticleOptions::b),
            Codec.FLOAT.fieldOf("width").forGetter(StormParticleOptions::width),
            Codec.FLOAT.fieldOf("height").forGetter(StormParticleOptions::height),
            Codec.INT.fieldOf("entity_id").forGetter(StormParticleOptions::entityId)
    ).apply(builder, StormParticleOptions::new));

    /**
     * Reads r, g, b, width, height, then the int id, matching the order m_7711_ writes.
     */
    public static final ParticleOptions.Deserializer<StormParticleOptions> DESERIALIZER = (type, buf) ->
            new StormParticleOptions(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readInt());

    @Override
    public ParticleType<?> m_6012_() {
        return RegistryParticle.STORM_PARTICLE.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        buf.writeFloat(r).writeFloat(g).writeFloat(b).writeFloat(width).writeFloat(height).writeInt(entityId);
    }
}
