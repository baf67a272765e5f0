// Stand-in for Iron's FieryExplosionParticlesPacket: the explosion particles a client draws.
package io.redspace.ironsspellbooks.network.particles;

import net.minecraft.world.phys.Vec3;

public record FieryExplosionParticlesPacket(Vec3 pos, float radius) {
}
