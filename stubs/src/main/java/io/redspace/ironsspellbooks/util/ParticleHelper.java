// Stand-in for Iron's ParticleHelper: the particles this mod names; nothing is drawn here.
package io.redspace.ironsspellbooks.util;

import net.minecraft.core.particles.ParticleOptions;

public class ParticleHelper {
    public static final ParticleOptions FIRE = new ParticleOptions() {
    };
    public static final ParticleOptions ELECTRICITY = new ParticleOptions() {
    };
    public static final ParticleOptions SNOW_DUST = new ParticleOptions() {
    };
    public static final ParticleOptions UNSTABLE_ENDER = new ParticleOptions() {
    };
    public static final ParticleOptions FIREFLY = new ParticleOptions() {
    };
}
