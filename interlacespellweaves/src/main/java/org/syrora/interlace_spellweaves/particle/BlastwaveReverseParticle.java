/*
 * Draws a flat square sprite that shrinks from targetSize to zero while its frames run from last
 * to first and its alpha climbs from 0 to 1. The Provider builds the particle and picks its first
 * frame. m_5989_ advances the age, selects the reversed frame and damps the motion. m_5744_ draws
 * the same square twice, facing opposite ways, through renderQuad with a fixed light value.
 */
package org.syrora.interlace_spellweaves.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * A flat ring particle that plays its sprite animation backwards while shrinking.
 */
public class BlastwaveReverseParticle extends TextureSheetParticle {
    private static final Vector3f ROTATION_VECTOR = new Vector3f(0.5F, 0.5F, 0.5F);
    private static final Vector3f TRANSFORM_VECTOR = new Vector3f(-1, -1, 0);
    private static final float DEGREES_90 = 1.5707964f;
    /**
     * This is the lifetime in ticks at speed 1; the constructor divides it by the options' speed.
     */
    private static final int BASE_LIFETIME = 8;
    private final float targetSize;
    private final SpriteSet sprites;

    BlastwaveReverseParticle(ClientLevel clientLevel, double x, double y, double z, SpriteSet spriteSet, double vx, double vy, double vz, BlastwaveReverseParticleOptions options) {
        super(clientLevel, x, y, z, 0.0, 0.0, 0.0);
        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;
        this.targetSize = options.m_175813_();
        this.f_107663_ = 1.0F;
        // With speed 2 this gives 4 ticks and with 0.5 it gives 16. Speed 20 gives round(0.4) = 0,
        // which is raised to 1. Speed 0 divides to infinity, which Math.round turns into
        // Integer.MAX_VALUE.
        this.f_107225_ = Math.max(1, Math.round((float) BASE_LIFETIME / options.getSpeed()));
        this.f_107226_ = 0.1F;
        this.sprites = spriteSet;
        // One factor is applied equally to all three channels, so only brightness shifts, not hue.
        float shade = 0.85F + 0.14F * this.f_107223_.m_188501_();
        this.f_107227_ = options.m_252837_().x() * shade;
        this.f_107228_ = options.m_252837_().y() * shade;
        this.f_107229_ = options.m_252837_().z() * shade;
    }

    @Override
    public float m_5902_(float tickDelta) {
        // With rp = 1 - progress, the size is (2 - rp) * rp times a lerp from 0.75 * targetSize to
        // targetSize. For targetSize 2 that gives 2 at spawn, 0.75 * 1.75 = 1.3125 halfway, and 0
        // at the end.
        float p = ((float) this.f_107224_ + tickDelta) / (float) this.f_107225_;
        float rp = 1.0F - p;
        float curve = (2.0F - rp) * rp;
        float lerpSize = Mth.m_14179_(rp, this.targetSize * 0.75F, this.targetSize);
        return curve * lerpSize;
    }

    @Override
    public void m_5989_() {
        // The current coordinates are copied before the move so m_5744_ can interpolate between
        // the two sets by partialTicks.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
        } else {
            // The frame counts down. With lifetime 8 the Provider starts at 7 and tick k shows 7 -
            // k. On the last tick the age reaches 8, and max clamps -1 to frame 0.
            int reverseAge = Math.max(0, this.f_107225_ - 1 - this.f_107224_);
            this.m_108337_(sprites.m_5819_(reverseAge, this.f_107225_));
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            // Damping comes after the move and is stronger on f_107216_ (0.85) than on the other
            // two components (0.94).
            this.f_107216_ *= 0.85D;
            this.f_107215_ *= 0.94D;
            this.f_107217_ *= 0.94D;
        }
    }

    @Override
    public void m_5744_(@NotNull VertexConsumer buffer, @NotNull Camera renderInfo, float partialTicks) {
        // Alpha follows progress, so the square fades in as it shrinks. The 0..1 bounds matter
        // once the age equals the lifetime and partialTicks pushes the ratio above 1.
        this.f_107230_ = Mth.m_14036_(((float) this.f_107224_ + partialTicks) / (float) this.f_107225_, 0.0f, 1.0f);
        Vec3 camPos = renderInfo.m_90583_();

        // The position is made camera-relative here because renderQuad adds it directly to each
        // corner.
        float fx = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - camPos.m_7096_());
        float fy = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - camPos.m_7098_());
        float fz = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - camPos.m_7094_());

        {
            // setAngleAxis with a zero angle gives the identity, so ROTATION_VECTOR has no effect;
            // the orientation comes only from the two Axis multiplications.
            Quaternionf quaternion = (new Quaternionf()).setAngleAxis(0.0f, ROTATION_VECTOR.x(), ROTATION_VECTOR.y(), ROTATION_VECTOR.z());

            quaternion.mul(Axis.f_252436_.m_252961_(0));
            quaternion.mul(Axis.f_252529_.m_252961_(-DEGREES_90));

            renderQuad(buffer, quaternion, fx, fy, fz, partialTicks);
        }
        {
            Quaternionf quaternion = (new Quaternionf()).setAngleAxis(0.0f, ROTATION_VECTOR.x(), ROTATION_VECTOR.y(), ROTATION_VECTOR.z());

            // A half turn plus the opposite 90-degree tilt puts this quad in the same plane as the
            // first but facing the other way, so both sides have a face.
            quaternion.mul(Axis.f_252436_.m_252961_((float) -Math.PI));
            quaternion.mul(Axis.f_252529_.m_252961_(DEGREES_90));

            renderQuad(buffer, quaternion, fx, fy, fz, partialTicks);
        }
    }

    private void renderQuad(VertexConsumer buffer, Quaternionf quaternion, float fx, float fy, float fz, float partialTicks) {
        Vector3f[] vertices = new Vector3f[]{
                new Vector3f(-1.0F, -1.0F, 0.0F),
                new Vector3f(-1.0F, 1.0F, 0.0F),
                new Vector3f(1.0F, 1.0F, 0.0F),
                new Vector3f(1.0F, -1.0F, 0.0F)
        };

        // The corners are unit offsets, so size is half the side length: a size of 2 gives a
        // square 4 units across.
        float size = this.m_5902_(partialTicks);

        int light = m_6355_(partialTicks);

        for (int i = 0; i < 4; ++i) {
            Vector3f vert = new Vector3f(vertices[i]);

            // Rotating the unit corner before scaling and translating keeps both the rotation and
            // the scaling centred on the particle.
            quaternion.transform(vert);

            vert.mul(size);
            vert.add(fx, fy, fz);

            // Corners 0 and 1 share one u bound and corners 2 and 3 the other, while corners 0 and
            // 3 share one v bound. The whole sprite is therefore stretched once across the square.
            float u = i != 0 && i != 1 ? this.m_5970_() : this.m_5952_();
            float v = i != 0 && i != 3 ? this.m_5951_() : this.m_5950_();
            buffer.m_5483_(vert.x(), vert.y(), vert.z())
                    .m_7421_(u, v)
                    .m_85950_(f_107227_, f_107228_, f_107229_, f_107230_)
                    .m_85969_(light)
                    .m_5752_();
        }
    }

    @NotNull
    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    protected int m_6355_(float partialTicks) {
        // This packs 240 into both 16-bit halves (15728880), a fixed value that ignores the light
        // at the particle's position.
        return 240 << 16 | 240;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<BlastwaveReverseParticleOptions> {
        private final SpriteSet sprite;

        public Provider(SpriteSet sprite) {
            this.sprite = sprite;
        }

        @Override
        public Particle m_6966_(@NotNull BlastwaveReverseParticleOptions options, @NotNull ClientLevel clientLevel, double x, double y, double z, double vx, double vy, double vz) {
            BlastwaveReverseParticle particle = new BlastwaveReverseParticle(clientLevel, x, y, z, this.sprite, vx, vy, vz, options);
            // This uses the same index formula as m_5989_ with age 0, so the first rendered frame
            // is sprite lifetime - 1.
            particle.m_108337_(this.sprite.m_5819_(particle.f_107225_ - 1 - particle.f_107224_, particle.f_107225_));
            particle.m_107271_(0.0f);
            return particle;
        }
    }
}
