// Stand-in for Minecraft's TextureSheetParticle: a quad particle textured by a sprite.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends Particle {
    /** quadSize */
    protected float f_107663_ = 0.1F;
    protected TextureAtlasSprite f_108321_;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
        super(level, x, y, z, vx, vy, vz);
    }

    /** setSprite */
    protected void m_108337_(TextureAtlasSprite sprite) {
        f_108321_ = sprite;
    }

    /** getQuadSize */
    public float m_5902_(float partialTick) {
        return f_107663_;
    }

    /** getU0 */
    protected float m_5970_() {
        return f_108321_.m_118409_();
    }

    /** getU1 */
    protected float m_5952_() {
        return f_108321_.m_118410_();
    }

    /** getV0 */
    protected float m_5951_() {
        return f_108321_.m_118411_();
    }

    /** getV1 */
    protected float m_5950_() {
        return f_108321_.m_118412_();
    }

    /**
     * Empty here; Minecraft's writes a camera-facing quad with the sprite's UVs.
     */
    @Override
    public void m_5744_(VertexConsumer consumer, Camera camera, float partialTick) {
    }
}
