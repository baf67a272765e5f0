/*
 * This client renderer draws the rocket's 8-unit cube head, turned toward its target or along its
 * motion. From age 40 it also draws a flat square marker at the target point, which grows and
 * shifts from yellowish to red across the hover phase. Both drawing steps read the rocket's synced
 * age, target id and target point, so they follow the server's timing. Culling is skipped from age
 * 40 so the marker stays visible while the rocket is off-screen.
 */
package org.syrora.interlace_spellweaves.entity.spells.creeper_chain;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public class CreeperRocketRenderer extends EntityRenderer<CreeperChainRocketEntiy> {
    /**
     * createBodyLayer must be registered under this key, or the constructor's lookup of the head
     * part fails.
     */
    public static final ModelLayerLocation MODEL_LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("iss_csw", "skull_model"), "main");

    private final ModelPart model;
    private final ResourceLocation textureLocation;

    /**
     * The caller supplies the texture, and it is returned for every rocket.
     */
    public CreeperRocketRenderer(EntityRendererProvider.Context context, ResourceLocation textureLocation) {
        super(context);
        ModelPart modelpart = context.m_174023_(MODEL_LAYER_LOCATION);
        this.model = modelpart.m_171324_("head");
        this.textureLocation = textureLocation;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // A single 8x8x8 cube spans -4 to 4 on x and z and -8 to 0 on y, textured from a 32x32
        // sheet.
        partdefinition.m_171599_(
                "head",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F),
                PartPose.f_171404_);

        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }

    @Override
    public void m_7392_(CreeperChainRocketEntiy entity, float pEntityYaw, float pPartialTicks, PoseStack poseStack, MultiBufferSource pBuffer, int pPackedLight) {
        int ticks = entity.getLifeTicks();
        // 只有在锁定阶段开始后（>=40时）才绘制目标位置标记
        if (ticks >= 40) {
            renderTargetingLine(entity, pPartialTicks, poseStack, pBuffer);
        }

        poseStack.m_85836_();

        LivingEntity target = entity.getTarget();
        float yRot;
        float xRot;
        // With a known target, the head faces the target's interpolated position until one tick
        // after launch; after that it follows the motion.
        if (target != null && ticks < 106) {

            // --- 瞄准逻辑 ---
            // 使用客户端插值位置
            Vec3 entityPos = entity.m_20318_(pPartialTicks);
            Vec3 targetPos = target.m_20299_(pPartialTicks);
            // 计算方向：从实体指向目标
            Vec3 diff = targetPos.m_82546_(entityPos);
            // 计算 Yaw (基于 X 和 Z)
            // Minecraft 的 atan2 顺序通常是 atan2(z, x) 来获取基于东的角度，然后减去 90 转为基于南(0度)的逆时针角度
            yRot = -((float) (Mth.m_14136_(diff.f_82481_, diff.f_82479_) * (180D / Math.PI)) + 90f);
            // 计算 Pitch (基于 Y 和 水平距离)
            float horizontalDist = (float) diff.m_165924_();
            // Pitch comes from the height difference over the horizontal distance: a target 3
            // below and 4 away gives atan2(-3, 4) ≈ -36.9 degrees.
            xRot = (float) (Mth.m_14136_(diff.f_82480_, horizontalDist) * (180D / Math.PI));

        } else {
            // Velocity is interpolated between the last tick and this one by the partial tick, so
            // the head turns smoothly between ticks.
            Vec3 motion = entity.deltaMovementOld.m_82549_(entity.m_20184_()
                    .m_82546_(entity.deltaMovementOld)
                    .m_82490_(pPartialTicks));
            // Straight-up motion (0, 1, 0) gives atan2(0, 1) = 0, so the pitch is 90.
            xRot = -((float) (Mth.m_14136_(motion.m_165924_(), motion.f_82480_)
                    * (double) (180F / (float) Math.PI)) - 90.0F);
            yRot = -((float) (Mth.m_14136_(motion.f_82481_, motion.f_82479_) * (double) (180F / (float) Math.PI)) + 90.0F);
        }
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yRot));
        // Yaw is applied first, so the pitch tilts about the already turned axis.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(xRot));

        // 调整模型缩放和方向
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);

        //绘制
        VertexConsumer vertexconsumer = pBuffer.m_6299_(RenderType.m_110452_(m_5478_(entity)));

        // The head is drawn with no overlay and the light passed in, and the pose pushed earlier
        // is popped right after.
        model.m_104301_(poseStack, vertexconsumer, pPackedLight, OverlayTexture.f_118083_);
        poseStack.m_85849_();
        // Calling super after the pop keeps the base renderer's drawing out of the head's
        // rotation.
        super.m_7392_(entity, pEntityYaw, pPartialTicks, poseStack, pBuffer, pPackedLight);
    }

    private void renderTargetingLine(CreeperChainRocketEntiy entity, float partialTicks, PoseStack poseStack, MultiBufferSource buffer) {
        // At age 67 with partial tick 0.5, raw progress is 0.5 and the smoothed value is 1 - 0.5³
        // = 0.875. That gives green 25, blue 6, alpha 0.79 and a half-size of 2.65.
        float rawProgress = Mth.m_14036_((entity.getLifeTicks() + partialTicks - 40.0F) / 55.0F, 0.0F, 1.0F);
        float smoothProgress = 1.0F - (float) Math.pow(1.0F - rawProgress, 3);
        LivingEntity target = entity.getTarget();
        Vec3 targetPos = entity.getTargetPos();
        // Before age 95 the marker follows the live target; after that it stays on the recorded
        // point the rocket will fly to.
        if(entity.getLifeTicks()<95){
            if (target != null) {
                targetPos = target.m_20318_(partialTicks);
            }
        }

        // Drawing is skipped while the point is still zero, or once the rocket is below the
        // marker's height.
        if (targetPos.m_82556_() == 0 || entity.m_20182_().f_82480_ < targetPos.f_82480_)
            return;

        Vec3 entityPos = entity.m_20318_(partialTicks);
        // The offset is relative because the pose stack is already centred on the rocket's
        // interpolated position.
        Vec3 relativeTargetPos = targetPos.m_82546_(entityPos);
        int r = 255;
        int g = (int) Mth.m_14179_(smoothProgress, 200, 0);
        int b = (int) Mth.m_14179_(smoothProgress, 50, 0);
        float alpha = Mth.m_14179_(smoothProgress, 0.0f, 0.9f);
        poseStack.m_85836_();

        // 高度挂载上抬 0.05，防止与平坦地图产生深度冲突导致闪烁
        poseStack.m_85837_(relativeTargetPos.f_82479_, relativeTargetPos.f_82480_ + 0.05, relativeTargetPos.f_82481_);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        VertexConsumer builder = buffer.m_6299_(RenderType.m_110502_());

        float size = Mth.m_14179_(smoothProgress, 0.2f, 3.0f);
        drawHorizontalTargetPlane(builder, matrix, size, r, g, b, alpha);
        poseStack.m_85849_();
    }

    // 在目标位置绘制水平方形标记
    private void drawHorizontalTargetPlane(VertexConsumer builder, Matrix4f matrix, float s, int r, int g, int b, float a) {
        // Alpha is converted from 0–1 to 0–255, and the four corners at y 0 make a square whose
        // side is 2s.
        int alpha = (int) (a * 255);
        builder.m_252986_(matrix, -s, 0, -s).m_6122_(r, g, b, alpha).m_5752_();
        builder.m_252986_(matrix, -s, 0, s).m_6122_(r, g, b, alpha).m_5752_();
        builder.m_252986_(matrix, s, 0, s).m_6122_(r, g, b, alpha).m_5752_();
        builder.m_252986_(matrix, s, 0, -s).m_6122_(r, g, b, alpha).m_5752_();

    }
    @Override
    public boolean m_5523_(CreeperChainRocketEntiy entity, Frustum frustum, double camX, double camY, double camZ) {
        // This is the same age-40 rule the entity uses, so the marker is drawn while the rocket is
        // out of view.
        if (entity.getLifeTicks() >= 40) return true;
        return super.m_5523_(entity, frustum, camX, camY, camZ);
    }

    @Override
    public ResourceLocation m_5478_(CreeperChainRocketEntiy entity) {
        return textureLocation;
    }
}
