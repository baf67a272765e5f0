// Stand-in for Minecraft's ParticleTypes: the vanilla particles this mod names.
package net.minecraft.core.particles;

public class ParticleTypes {
    /** BLOCK */
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>();
    /** EXPLOSION */
    public static final SimpleParticleType f_123756_ = new SimpleParticleType();
    /** SMOKE */
    public static final SimpleParticleType f_123762_ = new SimpleParticleType();
    /** END_ROD */
    public static final SimpleParticleType f_123808_ = new SimpleParticleType();
    /** ENCHANT */
    public static final SimpleParticleType f_123809_ = new SimpleParticleType();

    public static final SimpleParticleType f_123748_ = new SimpleParticleType();

    public static final SimpleParticleType f_123797_ = new SimpleParticleType();
}
