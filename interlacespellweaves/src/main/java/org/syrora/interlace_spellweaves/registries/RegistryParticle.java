/*
 * Registers four particle types under the "iss_csw" namespace through one deferred register. Each
 * type is built lazily from its options class's deserializer and codec. Nothing is registered
 * until register(IEventBus) attaches the register to an event bus, and the suppliers resolve only
 * after that registration has run.
 */
package org.syrora.interlace_spellweaves.registries;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import org.syrora.interlace_spellweaves.particle.BlastwaveReverseParticleOptions;
import org.syrora.interlace_spellweaves.particle.FlameStrikeParticleOptions;
import org.syrora.interlace_spellweaves.particle.SlashParticleOptions;
import org.syrora.interlace_spellweaves.particle.StormParticleOptions;

public class RegistryParticle {
    /**
     * Entries queued here get ids such as "iss_csw:slash" or "iss_csw:storm", taken from the
     * namespace given here and the names passed below.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "iss_csw");

    /**
     * Must be called with the mod event bus during setup; without it none of the queued types
     * reaches the particle registry.
     */
    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }

    /**
     * The factory lambda runs only when registration happens, so each ParticleType is created
     * once. DESERIALIZER goes to the constructor, and the anonymous subclass returns the options
     * class's CODEC from the overridden method.
     */
    public static final Supplier<ParticleType<SlashParticleOptions>> SLASH_PARTICLE = RegistryParticle.PARTICLE_TYPES.register("slash", () ->
            new ParticleType<SlashParticleOptions>(true, SlashParticleOptions.DESERIALIZER) {
                @Override
                public Codec<SlashParticleOptions> m_7652_() {
                    return SlashParticleOptions.CODEC;
                }
            });

    public static final Supplier<ParticleType<BlastwaveReverseParticleOptions>> BLASTWAVE_REVERSE_PARTICLE = RegistryParticle.PARTICLE_TYPES.register("blastwave_reverse", () ->
            new ParticleType<BlastwaveReverseParticleOptions>(true, BlastwaveReverseParticleOptions.DESERIALIZER) {
                @Override
                public Codec<BlastwaveReverseParticleOptions> m_7652_() {
                    return BlastwaveReverseParticleOptions.CODEC;
                }
            });

    public static final Supplier<ParticleType<FlameStrikeParticleOptions>> FLAME_STRIKE_PARTICLE = RegistryParticle.PARTICLE_TYPES.register("flame_strike", () ->
            new ParticleType<FlameStrikeParticleOptions>(true, FlameStrikeParticleOptions.DESERIALIZER) {
                @Override
                public Codec<FlameStrikeParticleOptions> m_7652_() {
                    return FlameStrikeParticleOptions.CODEC;
                }
            });

    /**
     * Unlike the other three, storm passes false as the constructor's boolean, which is
     * ParticleType's override-limiter flag.
     */
    public static final Supplier<ParticleType<StormParticleOptions>> STORM_PARTICLE = RegistryParticle.PARTICLE_TYPES.register("storm", () ->
            new ParticleType<StormParticleOptions>(false, StormParticleOptions.DESERIALIZER) {
                @Override
                public Codec<StormParticleOptions> m_7652_() {
                    return StormParticleOptions.CODEC;
                }
            });
}
