// Stand-in for Iron's FlameStrikeParticleOptions: a flaming slash facing a direction.
package io.redspace.ironsspellbooks.particle;

import net.minecraft.core.particles.ParticleOptions;

public record FlameStrikeParticleOptions(float xf, float yf, float zf, boolean mirror, boolean vertical, float scale) implements ParticleOptions {
}
