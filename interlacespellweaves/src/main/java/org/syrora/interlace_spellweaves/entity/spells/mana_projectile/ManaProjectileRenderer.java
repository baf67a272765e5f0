package org.syrora.interlace_spellweaves.entity.spells.mana_projectile;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;
import org.syrora.interlace_spellweaves.render.ManaOutlineRenderer;

/** Renders a mana projectile as a small spinning cuboid using {@code mana_projectile.png}, with an optional
 *  glowing trail and an outline pass. */
@OnlyIn(Dist.CLIENT)
public class ManaProjectileRenderer extends EntityRenderer<Projectile> {
    public static final ModelLayerLocation MODEL_LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("iss_csw", "mana_projectile_model"), "main");
    private static ResourceLocation TEXTURE = InterlaceSpellWeaves.id("textures/entity/mana_projectile.png");

    /** Glowing mana trail: a ribbon drawn behind each ManaProjectileEntity. Width is a fraction of a block
     *  (scaled with the projectile), length a fixed world distance. */
    private static final float TRAIL_WIDTH = 0.25F;
    /**
     * Measured in blocks along the recorded path, not as a straight distance from the projectile.
     */
    private static final float TRAIL_MAX_LENGTH = 8.0F;
    /** Peak alpha of the trail head (closest to the projectile). */
    private static final float TRAIL_BASE_ALPHA = 0.85F;
    /** Static offset of the trail anchor from the projectile center, in its local frame; rotated into world
     *  space with the flight orientation. */
    private static final float TRAIL_OFFSET_X = 0.0F;
    private static final float TRAIL_OFFSET_Y = 0.0F;
    private static final float TRAIL_OFFSET_Z = 0.2F;
    /** Rotation speed / pivot of the body while not stuck. */
    private static final float MODEL_SPIN_SPEED = 32.0F;
    /**
     * The spin pivots about this point rather than the model origin, which gives a slight wobble.
     */
    private static final float MODEL_CENTER_X = 0.005F;
    private static final float MODEL_CENTER_Y = 0.005F;

    private static final ResourceLocation TRAIL_TEXTURE =InterlaceSpellWeaves.id("textures/entity/mana_trail.png");
    /**
     * The vertex format must match the order written in renderTrail: position, color, uv, overlay,
     * light, normal. Additive blending (SRC_ALPHA, ONE) only brightens what lies behind, so alpha
     * scales the glow. Depth writes are off so the ribbon never hides later geometry, and culling
     * is off so both faces show.
     */
    private static final RenderType TRAIL_RENDER_TYPE = RenderType.m_173215_(
            "iss_mana_trail",
            DefaultVertexFormat.f_85812_,
            VertexFormat.Mode.QUADS,
            1536,
            true,
            true,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(new RenderStateShard.ShaderStateShard(GameRenderer::m_172700_))
                    .m_173290_(new RenderStateShard.TextureStateShard(TRAIL_TEXTURE, true, false))
                    .m_110685_(new RenderStateShard.TransparencyStateShard("iss_additive_transparency", () -> {
                        RenderSystem.enableBlend();
                        RenderSystem.blendFunc(
                                GlStateManager.SourceFactor.SRC_ALPHA,
                                GlStateManager.DestFactor.ONE);
                    }, () -> {
                        // Restores the default blend so later render types are not drawn
                        // additively.
                        RenderSystem.disableBlend();
                        RenderSystem.defaultBlendFunc();
                    }))
                    .m_110661_(new RenderStateShard.CullStateShard(false))
                    .m_110687_(new RenderStateShard.WriteMaskStateShard(true, false))
                    .m_110691_(true));

    private final ModelPart body;

    public ManaProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        ModelPart modelPart = context.m_174023_(MODEL_LAYER_LOCATION);
        // The name must match the part defined in createBodyLayer.
        this.body = modelPart.m_171324_("body");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.m_171576_();

        // A 3x3x4 cube centred on the origin, with its long side on z.
        partDefinition.m_171599_("body", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171481_(-1.5F, -1.5F, -2.0F, 3.0F, 3.0F, 4.0F),
                PartPose.f_171404_);

        // The box UV layout of a 3x3x4 cube needs 2*(4+3)=14 by 4+3=7 texels.
        return LayerDefinition.m_171565_(meshDefinition, 14, 7);
    }

    @Override
    public void m_7392_(Projectile entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int light) {
        poseStack.m_85836_();

        // Anchor the render origin at the projectile's visual center (vertical center of bbox: y_min + 0.5*h).
        poseStack.m_85837_(0.0, entity.m_20191_().m_82376_() * 0.5, 0.0);

        Vec3 motion = entity.m_20184_();
        // Pitch in degrees from the horizontal speed and the vertical speed. Level flight gives
        // atan2(h,0)=90, so xRot=0. Straight up gives atan2(0,y)=0, so xRot=90.
        float xRot = -((float) (Mth.m_14136_(motion.m_165924_(), motion.f_82480_) * (double)(180F / (float) Math.PI)) - 90.0F);
        // Yaw in degrees. Motion along +x gives atan2(0,1)=0, so yRot=-90.
        float yRot = -((float) (Mth.m_14136_(motion.f_82481_, motion.f_82479_) * (double)(180F / (float) Math.PI)) + 90.0F);

        // Per-shape model scale (default 1 for any non-mana entity).
        float scale = (entity instanceof ManaProjectileEntity mpe) ? mpe.getScale() : 1.0F;

        // Trail: drawn before the rotations below are pushed into poseStack, so its entity-relative
        // coordinates are not rotated with the body.
        if (entity instanceof ManaProjectileEntity mpe && mpe.hasTrail()) {
            // The matrix is captured before any rotation, so the anchor shift reproduces the
            // body's yaw and pitch by hand.
            renderTrail(mpe, partialTicks, poseStack.m_85850_().m_252922_(), bufferSource, trailAnchorShift(yRot, xRot), scale);
        }

        // Orient the body along its flight direction (yaw, then pitch).
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yRot));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(xRot));

        if (entity instanceof ManaProjectileEntity mpe) {
            // Per-shape model size.
            poseStack.m_85841_(scale, scale, scale);

            // Free-flight rotation around local +z, skipped while stuck.
            if (mpe.getStuckTargetUUID() == null) {
                // 32 degrees per tick, or 640 degrees per second at 20 ticks per second.
                float spin = (entity.f_19797_ + partialTicks) * MODEL_SPIN_SPEED;
                poseStack.m_252880_(MODEL_CENTER_X, MODEL_CENTER_Y, 0.0F);
                poseStack.m_252781_(Axis.f_252403_.m_252977_(spin));
                poseStack.m_252880_(-MODEL_CENTER_X, -MODEL_CENTER_Y, 0.0F);
            }
        }

        // Solid body pass.
        VertexConsumer bodyConsumer = bufferSource.m_6299_(RenderType.m_110473_(TEXTURE));
        // A fixed light value is used instead of the light argument, so the body looks the same in
        // darkness.
        this.body.m_104301_(poseStack, bodyConsumer, 0xF000F0, OverlayTexture.f_118083_);

        // Outline: a mask pass, then a scaled shell pass.
        ManaOutlineRenderer outlineRenderer = ManaOutlineRenderer.getInstance();
        if (outlineRenderer.isActive()) {
            if (entity instanceof ManaProjectileEntity mpe) {
                // Noted before the mask pass so both outline passes see this entity's line size.
                outlineRenderer.noteEntityLineSize(mpe.getLineSize());
            }
            VertexConsumer maskConsumer = outlineRenderer.getMaskVertexConsumer(bufferSource, getOutlineColor(entity));
            this.body.m_104301_(poseStack, maskConsumer, 0xF000F0, OverlayTexture.f_118083_);

            // Mesh-scaled shell pass.
            poseStack.m_85836_();
            float shellScale = outlineRenderer.getOutlineScale();
            poseStack.m_85841_(shellScale, shellScale, shellScale);
            VertexConsumer outlineConsumer = outlineRenderer.getOutlineVertexConsumer(bufferSource, getOutlineColor(entity));
            this.body.m_104301_(poseStack, outlineConsumer, 0xF000F0, OverlayTexture.f_118083_);
            poseStack.m_85849_();
        }

        poseStack.m_85849_();
        // Called after the final pop so the base renderer sees the unmodified pose.
        super.m_7392_(entity, yaw, partialTicks, poseStack, bufferSource, light);
    }

    /** Static anchor offset {@link #TRAIL_OFFSET_X}/Y/Z (model-local: +y up, +z tip) rotated into world space by the
     *  flight orientation, matching the yaw (about +y) and pitch (about +x) applied to the body. */
    private static Vec3 trailAnchorShift(float yRot, float xRot) {
        float xr = (float) Math.toRadians(xRot), yr = (float) Math.toRadians(yRot);
        float cosX = Mth.m_14089_(xr), sinX = Mth.m_14031_(xr);
        float cosY = Mth.m_14089_(yr), sinY = Mth.m_14031_(yr);
        // Rotate about x by the pitch, then about y by the yaw.
        float y1 = TRAIL_OFFSET_Y * cosX - TRAIL_OFFSET_Z * sinX;
        float z1 = TRAIL_OFFSET_Y * sinX + TRAIL_OFFSET_Z * cosX;
        // Example: flying along +x (yRot=-90, xRot=0) gives (-0.2, 0, 0).
        return new Vec3(TRAIL_OFFSET_X * cosY + z1 * sinY, y1, -TRAIL_OFFSET_X * sinY + z1 * cosY);
    }

    /** Draws the entity's mana trail: a camera-facing quad strip through its recorded trail positions, written
     *  relative to the entity center and fading out along its length. */
    private void renderTrail(ManaProjectileEntity entity, float partialTicks, Matrix4f matrix,
                             MultiBufferSource bufferSource, Vec3 anchorShift, float scale) {
        Minecraft minecraft = Minecraft.m_91087_();
        Camera camera = minecraft.f_91063_.m_109153_();

        int trailColor = entity.getTrailColor();
        // Read as 0xRRGGBB, and the top byte is ignored because alpha comes from the fade. For
        // example, 0xFF8000 gives r=1, g≈0.50, b=0.
        float r = ((trailColor >> 16) & 0xFF) / 255.0F;
        float g = ((trailColor >> 8) & 0xFF) / 255.0F;
        float b = (trailColor & 0xFF) / 255.0F;

        Matrix3f normal = new Matrix3f(matrix);
        Vec3 viewDir = new Vec3(camera.m_253058_());
        Vec3 up = new Vec3(camera.m_253028_());
        Vec3 right = viewDir.m_82537_(up).m_82541_();

        VertexConsumer consumer = bufferSource.m_6299_(TRAIL_RENDER_TYPE);

        // Trail vertices are written relative to the entity center, keeping the float values small.
        Vec3 entityCenter = entity.m_20318_(partialTicks).m_82520_(0.0, entity.m_20206_() / 2.0, 0.0);

        Vec3 drawFrom = entityCenter;
        Vec3 prev = entityCenter;
        float length = 0.0F;

        // Index 0 is skipped, so the first segment runs from the entity center to sample 1. With
        // fewer than two samples nothing is drawn, but the flush below still runs.
        for (int i = 1; i < entity.getTrailCount(); i++) {
            Vec3 sample = entity.getTrailPosition(i, partialTicks);
            float segment = (float) sample.m_82554_(prev);
            float nextLength = length + segment;
            // A segment that would cross the limit is dropped whole, not clipped.
            if (nextLength > TRAIL_MAX_LENGTH) break;

            // One alpha per quad, so the fade steps per segment. Example: at nextLength=2,
            // fade=0.75 and alpha≈0.64.
            float fade = 1.0F - nextLength / TRAIL_MAX_LENGTH;
            float alpha = TRAIL_BASE_ALPHA * fade;
            // Alpha drops below 0.02 once nextLength passes about 7.81 blocks, which is
            // 8*(1-0.02/0.85).
            if (alpha < 0.02F) break;

            // Orient the ribbon across the flight direction so it reads as a flat strip from the camera.
            Vec3 dir = sample.m_82546_(prev);
            // This is the segment direction projected onto the camera plane and turned 90 degrees.
            // It collapses to zero when the segment points along the view, hence the fallback to
            // right.
            Vec3 side = right.m_82490_(-dir.m_82526_(up)).m_82549_(up.m_82490_(dir.m_82526_(right)));
            if (side.m_82556_() < 1.0e-8) side = right;
            // Half width is 0.25*scale/2, which is 0.125 blocks at scale 1.
            Vec3 half = side.m_82541_().m_82490_(TRAIL_WIDTH * scale / 2.0F);

            // The texture spans the full 8-block length, so a shorter trail shows only its leading
            // part.
            float u0 = length / TRAIL_MAX_LENGTH;
            float u1 = nextLength / TRAIL_MAX_LENGTH;

            // (drawFrom - entityCenter) and (sample - entityCenter) - the small-magnitude ribbon positions.
            float ax  = (float)(drawFrom.f_82479_ - entityCenter.f_82479_), ay  = (float)(drawFrom.f_82480_ - entityCenter.f_82480_), az  = (float)(drawFrom.f_82481_ - entityCenter.f_82481_);
            float sx0 = (float)(sample.f_82479_   - entityCenter.f_82479_), sy0 = (float)(sample.f_82480_   - entityCenter.f_82480_), sz0 = (float)(sample.f_82481_   - entityCenter.f_82481_);
            float hx = (float) half.f_82479_, hy = (float) half.f_82480_, hz = (float) half.f_82481_;
            float shX = (float) anchorShift.f_82479_, shY = (float) anchorShift.f_82480_, shZ = (float) anchorShift.f_82481_;

            
            consumer.m_252986_(matrix, ax + hx + shX, ay + hy + shY, az + hz + shZ).m_85950_(r, g, b, alpha).m_7421_(u0, 0.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_252939_(normal, 0.0F, 0.0F, 1.0F).m_5752_();
            consumer.m_252986_(matrix, sx0 + hx + shX, sy0 + hy + shY, sz0 + hz + shZ).m_85950_(r, g, b, alpha).m_7421_(u1, 0.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_252939_(normal, 0.0F, 0.0F, 1.0F).m_5752_();
            consumer.m_252986_(matrix, sx0 - hx + shX, sy0 - hy + shY, sz0 - hz + shZ).m_85950_(r, g, b, alpha).m_7421_(u1, 1.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_252939_(normal, 0.0F, 0.0F, 1.0F).m_5752_();
            consumer.m_252986_(matrix, ax - hx + shX, ay - hy + shY, az - hz + shZ).m_85950_(r, g, b, alpha).m_7421_(u0, 1.0F).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_252939_(normal, 0.0F, 0.0F, 1.0F).m_5752_();

            length = nextLength;
            prev = sample;
            drawFrom = sample;
        }

        // Only an immediate buffer source is flushed here. Other sources draw the trail when they
        // end their own batch.
        if (bufferSource instanceof MultiBufferSource.BufferSource buffer) {
            buffer.m_109912_(TRAIL_RENDER_TYPE);
        }
    }

    private static int getOutlineColor(Projectile entity) {
        // Entities that are not ManaProjectileEntity get a white outline.
        return entity instanceof ManaProjectileEntity mpe ? mpe.getOutlineColor() : 0xFFFFFF;
    }

    @Override
    public ResourceLocation m_5478_(Projectile entity) {
        return TEXTURE;
    }
}
