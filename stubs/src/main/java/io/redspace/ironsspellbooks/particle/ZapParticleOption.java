// Stand-in for Iron's ZapParticleOption: a zap toward a destination.
package io.redspace.ironsspellbooks.particle;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.phys.Vec3;

public record ZapParticleOption(Vec3 destination) implements ParticleOptions {
}
