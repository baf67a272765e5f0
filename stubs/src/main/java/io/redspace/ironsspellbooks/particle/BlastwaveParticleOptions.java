// Stand-in for Iron's BlastwaveParticleOptions: a ring of a colour and scale.
package io.redspace.ironsspellbooks.particle;

import net.minecraft.core.particles.ParticleOptions;

import org.joml.Vector3f;

public record BlastwaveParticleOptions(Vector3f color, float scale) implements ParticleOptions {
    public BlastwaveParticleOptions(float r, float g, float b, float scale) {
        this(new Vector3f(r, g, b), scale);
    }
}
