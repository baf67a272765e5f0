/*
 * Client particle shared by the sword slash and the flaming strike; each provider copies its
 * options into one constructor. m_5989_ steps the sprite frame by age. m_5744_ builds one quad by
 * hand: it turns a unit square by the facing, tilt and mirror, scales it, and places it at the
 * interpolated position relative to the camera.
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

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * A flat strike (the sword slash and the flaming strike) lying across its facing, mirrored or not, turned about the
 * facing by its tilt, as wide as its scale; it plays its sprites through in a few ticks, full bright.
 */
@OnlyIn(Dist.CLIENT)
public class StrikeParticle extends TextureSheetParticle {
    private final SpriteSet sprites;
    private final Vec3 facing;
    private final boolean mirror;
    private final float tilt;

    StrikeParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, float xf, float yf, float zf, boolean mirror, float tilt, float scale) {
        super(level, x, y, z, 0, 0, 0);
        this.sprites = sprites;
        this.facing = new Vec3(xf, yf, zf);
        this.mirror = mirror;
        this.tilt = tilt;
        // f_107663_ holds the scale and acts as the half-width of the quad in m_5744_. Corners at
        // plus or minus 1 are multiplied by it, so a scale of 1.5 draws a square 3 blocks across.
        this.f_107663_ = scale;
        this.f_107225_ = 6;
        // A frame is already picked here, at age 0, so the particle has a sprite before its first
        // tick.
        this.m_108337_(sprites.m_5819_(0, f_107225_));
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Once the super tick has set f_107220_, the frame is no longer changed. Until then it
        // follows the age f_107224_ over the span f_107225_.
        if (!this.f_107220_) this.m_108337_(sprites.m_5819_(f_107224_, f_107225_));
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        Vec3 cam = camera.m_90583_();
        // The position is interpolated between the last and current tick by partialTicks, then
        // offset by the camera position, so the vertices are written relative to the camera.
        float fx = (float) (Mth.m_14139_(partialTicks, f_107209_, f_107212_) - cam.f_82479_);
        float fy = (float) (Mth.m_14139_(partialTicks, f_107210_, f_107213_) - cam.f_82480_);
        float fz = (float) (Mth.m_14139_(partialTicks, f_107211_, f_107214_) - cam.f_82481_);
        // Yaw and pitch of the facing put the quad across it; the tilt turns it about the facing.
        float yaw = (float) Mth.m_14136_(facing.f_82479_, facing.f_82481_);
        float pitch = (float) Mth.m_14136_(facing.f_82480_, facing.m_165924_());
        Quaternionf rotation = Axis.f_252436_.m_252961_(yaw);
        rotation.mul(Axis.f_252529_.m_252961_(-pitch - (float) Math.PI / 2));
        // Tilt and the mirror turn go through m_252977_ in degrees: the providers pass 0, 90 or
        // the slash's own tilt, and the mirror uses 180. Yaw and pitch are radians through
        // m_252961_.
        rotation.mul(Axis.f_252403_.m_252977_(tilt));
        if (mirror) rotation.mul(Axis.f_252436_.m_252977_(180));
        // The corners go round the square in order. The i < 2 test gives corners 0 and 1 one u
        // edge and corners 2 and 3 the other. The i == 0 || i == 3 test gives corners 0 and 3 one
        // v edge, so the sprite maps onto the quad without a twist.
        float[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        int light = m_6355_(partialTicks);
        for (int i = 0; i < 4; i++) {
            Vector3f v = rotation.transform(new Vector3f(corners[i][0], corners[i][1], 0)).mul(f_107663_).add(fx, fy, fz);
            buffer.m_5483_(v.x(), v.y(), v.z()).m_7421_(i < 2 ? m_5952_() : m_5970_(), i == 0 || i == 3 ? m_5950_() : m_5951_())
                    .m_85950_(f_107227_, f_107228_, f_107229_, f_107230_).m_85969_(light).m_5752_();
        }
    }

    @Override
    protected int m_6355_(float partialTicks) {
        // Packs 240 into both 16-bit halves of the light value (240 << 16 | 240 = 15728880),
        // whatever the partial tick, which keeps the strike full bright.
        return 240 << 16 | 240;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @OnlyIn(Dist.CLIENT)
    public static class SlashProvider implements ParticleProvider<SlashParticleOptions> {
        private final SpriteSet sprites;

        public SlashProvider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SlashParticleOptions o, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
            return new StrikeParticle(level, x, y, z, sprites, o.xf(), o.yf(), o.zf(), o.mirror(), o.tilt(), o.scale());
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static class FlameStrikeProvider implements ParticleProvider<FlameStrikeParticleOptions> {
        private final SpriteSet sprites;

        public FlameStrikeProvider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(FlameStrikeParticleOptions o, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
            // The flaming strike has no free tilt: vertical gives 90 degrees and otherwise 0.
            return new StrikeParticle(level, x, y, z, sprites, o.xf(), o.yf(), o.zf(), o.mirror(), o.vertical() ? 90 : 0, o.scale());
        }
    }
}
