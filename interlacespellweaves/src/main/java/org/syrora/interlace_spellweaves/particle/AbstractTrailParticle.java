/*
 * Renders a particle's recent path as a textured ribbon. Each tick, m_5989_ first records the
 * position into a 64-slot ring buffer through tickTrail, then damps the velocity and applies it.
 * m_5744_ reads back sampleCount interpolated points through getTrailPosition and emits one quad
 * per segment, shaped by getTrailHeight and getTrailRot. Subclasses supply the height and texture
 * and may override the sampling and rotation hooks.
 */
package org.syrora.interlace_spellweaves.particle;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * A particle that leaves a textured trail behind it. The trail is drawn as a strip of quads
 * between the recorded past positions, rotated by {@link #getTrailRot(Camera)} and colored
 * with {@link #r} {@link #g} {@link #b} {@link #trailA}.
 */

@OnlyIn(Dist.CLIENT)
public abstract class AbstractTrailParticle extends Particle {


    /**
     * This must stay a power of two, because getTrailPosition wraps indices with &
     * (TRAIL_POSITION_COUNT - 1) instead of a modulo; 64 gives the mask 63.
     */
    private static final int TRAIL_POSITION_COUNT = 64;
    private final Vec3[] trailPositions = new Vec3[TRAIL_POSITION_COUNT];
    // Used to place points to the positions Array in a loop
    private int trailPointer = -1;

    public float r,g,b;
    /**
     * Every vertex uses this same alpha, so lowering it fades the whole trail at once.
     */
    protected float trailA = 1.0F;

    protected AbstractTrailParticle(ClientLevel clientLevel, double x, double y, double z, double vx, double vy, double vz, float r, float g, float b) {
        super(clientLevel, x, y, z);
        // The four-argument super constructor takes no velocity, so vx, vy and vz are stored here.
        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;
        this.r = r;
        this.g = g;
        this.b = b;

    }

    @Override
    public void m_5989_() {
        // The point is recorded before moving, so the newest slot holds the position at the start
        // of this tick. Rendering closes that gap by starting from the interpolated live position.
        tickTrail();
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        // Velocity decays by 1% per tick, before the move: 1.0 becomes 0.99 and then 0.9801.
        this.f_107215_ *= 0.99;
        this.f_107216_ *= 0.99;
        this.f_107217_ *= 0.99;
        // The post-increment compares the old counter, so with f_107225_ equal to 3 the particle
        // moves on three ticks and takes the m_107274_ branch on the fourth.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
        } else {
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            this.f_107216_ -= this.f_107226_;
        }
    }

    protected void tickTrail() {
        Vec3 currentPosition = new Vec3(this.f_107212_, this.f_107213_, this.f_107214_);

        // The first call fills every slot with the spawn position. Reading older points before 64
        // ticks have passed then yields that point instead of null.
        if (this.trailPointer == -1) {
            for (int i = 0; i < this.trailPositions.length; i++) {
                this.trailPositions[i] = currentPosition;
            }
        }

        // This advances and wraps the write index. Starting from -1, the first write lands in slot
        // 0, and after slot 63 it returns to 0, overwriting the oldest point.
        if (++this.trailPointer == this.trailPositions.length) {
            this.trailPointer = 0;
        }
        this.trailPositions[this.trailPointer] = currentPosition;
    }

    /**
     * Draws the trail into the buffer of {@link #getVertexConsumer} instead of the given consumer.
     */
    @Override
    public void m_5744_(VertexConsumer vertexConsumer, Camera camera, float partialTicks) {
        // No position is recorded before the first tick, so there is nothing to draw yet.
        if (this.trailPointer < 0) {
            return;
        }

        // Vertices go to a consumer taken from this source through getVertexConsumer, not to the
        // consumer argument. m_109911_ is called on the same source once all segments are written.
        MultiBufferSource.BufferSource vertexConsumers = Minecraft.m_91087_().m_91269_().m_110104_();
        VertexConsumer consumer = this.getVertexConsumer(vertexConsumers);

        Vec3 cameraPos = camera.m_90583_();
        // This interpolated position is where the first segment starts, so the ribbon begins at
        // the drawn particle rather than at the last recorded tick.
        double slidingX = Mth.m_14139_((double) partialTicks, this.f_107209_, this.f_107212_);
        double slidingY = Mth.m_14139_((double) partialTicks, this.f_107210_, this.f_107213_);
        double slidingZ = Mth.m_14139_((double) partialTicks, this.f_107211_, this.f_107214_);

        // 矩阵栈操作，平移到相机相对坐标
        PoseStack matrices = new PoseStack();
        matrices.m_85836_();
        matrices.m_85837_(-cameraPos.f_82479_, -cameraPos.f_82480_, -cameraPos.f_82481_);
        float rotationAngle = this.getTrailRot(camera);
        // The two offsets are half the height up and half down, turned by the same angle. With a
        // height of 0.4, each edge sits 0.2 from the path.
        Vec3 topAngleVec = (new Vec3(0, this.getTrailHeight() / 2F, 0.0D)).m_82535_(rotationAngle);
        Vec3 bottomAngleVec = (new Vec3(0, this.getTrailHeight() / -2F, 0.0D)).m_82535_(rotationAngle);

        int light = this.m_6355_(partialTicks);
        int sampleCount = this.sampleCount();

        // 逐段绘制拖尾
        Vec3 drawFrom = new Vec3(slidingX, slidingY, slidingZ);

        // Segment i runs from drawFrom to the point i * sampleStep entries back, and 20 segments
        // with step 1 cover entries 0 to 19. An override must keep (sampleCount - 1) * sampleStep
        // + 1 below 64, or the reads wrap onto newer slots.
        for(int i = 0; i < sampleCount; i++) {

            int index = i * this.sampleStep();
            Vec3 pos = this.getTrailPosition(index, partialTicks);
            // Texture u advances in equal steps along the trail: with 20 samples, segment 3 spans
            // 0.15 to 0.20. v is 1 on the bottom edge and 0 on the top.
            float v1 = (float)i / (float)sampleCount;
            float v2 = v1 + 1.0F / (float)sampleCount;

            PoseStack.Pose entry = matrices.m_85850_();
            Matrix4f matrix = entry.m_252922_();

            Matrix3f normal = entry.m_252943_();

            // Side One
            consumer
                    // Bottom One
                    .m_252986_(matrix, (float)(drawFrom.f_82479_ + bottomAngleVec.f_82479_), (float)(drawFrom.f_82480_ + bottomAngleVec.f_82480_), (float)(drawFrom.f_82481_ + bottomAngleVec.f_82481_)).m_85950_(this.r, this.g, this.b, trailA).m_7421_(v1, 1.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(normal, 0.0F, 1.0F, 0.0F).m_5752_();

            // The four vertices go bottom-start, bottom-end, top-end, top-start, tracing the
            // quad's outline in one direction.
            consumer
                    .m_252986_(matrix, (float)(pos.f_82479_ + bottomAngleVec.f_82479_), (float)(pos.f_82480_ + bottomAngleVec.f_82480_), (float)(pos.f_82481_ + bottomAngleVec.f_82481_)).m_85950_(this.r, this.g, this.b, trailA).m_7421_(v2, 1.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(normal, 0.0F, 1.0F, 0.0F).m_5752_();

            // Top One
            consumer
                    .m_252986_(matrix, (float)(pos.f_82479_ + topAngleVec.f_82479_), (float)(pos.f_82480_ + topAngleVec.f_82480_), (float)(pos.f_82481_ + topAngleVec.f_82481_)).m_85950_(this.r, this.g, this.b, trailA).m_7421_(v2, 0.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(normal, 0.0F, 1.0F, 0.0F).m_5752_();

            consumer
                    .m_252986_(matrix, (float)(drawFrom.f_82479_ + topAngleVec.f_82479_), (float)(drawFrom.f_82480_ + topAngleVec.f_82480_), (float)(drawFrom.f_82481_ + topAngleVec.f_82481_)).m_85950_(this.r, this.g, this.b, trailA).m_7421_(v1, 0.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(normal, 0.0F, 1.0F, 0.0F).m_5752_();

            // Each segment's end becomes the next one's start, so adjacent quads share an edge and
            // leave no gaps.
            drawFrom = pos;
        }


        vertexConsumers.m_109911_();
        matrices.m_85849_();
    }

    protected VertexConsumer getVertexConsumer(MultiBufferSource.BufferSource vertexConsumers) {
        // Override this to draw into another render type. The default builds one from
        // getTrailTexture().
        return vertexConsumers.m_6299_(TrailRenderTypes.getTrailEffect(this.getTrailTexture()));
    }

    public float getTrailRot(Camera camera) {
        // 0.017453292 is pi/180, so this converts the camera's m_90589_ angle from degrees to
        // radians and negates it.
        return -0.017453292F * camera.m_90589_();
    }

    // Height of the trail strip.
    public abstract float getTrailHeight();


    // Texture passed to TrailRenderTypes.getTrailEffect.
    public abstract ResourceLocation getTrailTexture();

    // 采样
    public int sampleCount() {
        return 20;
    }

    public int sampleStep() {
        return 1;
    }

    public Vec3 getTrailPosition(int pointsAgo, float tickDelta) {

        // When f_107220_ is set, delta is 1, so the newer point is used whole instead of being
        // interpolated.
        float delta = this.f_107220_ ? 1.0F : tickDelta;

        // Both indices are masked after subtracting, so negative values wrap. A pointer of 2 with
        // pointsAgo 5 gives i = -3 & 63 = 61 and j = 60.
        int i = this.trailPointer - pointsAgo & TRAIL_POSITION_COUNT - 1;
        int j = this.trailPointer - pointsAgo - 1 & TRAIL_POSITION_COUNT - 1;
        Vec3 olderPoint = this.trailPositions[j];
        // The result is older + (newer - older) * delta: delta 0 gives slot j and delta 1 gives
        // slot i.
        return olderPoint.m_82549_(this.trailPositions[i].m_82546_(olderPoint).m_82490_((double)delta));
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107433_;
    }
}
