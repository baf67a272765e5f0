// Stand-in for Minecraft's ParticleOptions: what a particle is; nothing is drawn here.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
