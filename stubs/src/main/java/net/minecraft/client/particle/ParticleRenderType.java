// Stand-in for Minecraft's ParticleRenderType: how a particle sheet is drawn.
package net.minecraft.client.particle;

public class ParticleRenderType {
    /** PARTICLE_SHEET_TRANSLUCENT */
    public static final ParticleRenderType f_107431_ = new ParticleRenderType();
    /** CUSTOM */
    public static final ParticleRenderType f_107433_ = new ParticleRenderType();
}
