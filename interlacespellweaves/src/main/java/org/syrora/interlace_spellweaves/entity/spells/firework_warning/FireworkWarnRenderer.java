/*
 * Draws the warning entity as a GeckoLib model with a fixed texture under the iss_csw namespace,
 * tinted red. The render override scales the whole pose uniformly by twice the entity's radius, so
 * a radius of 1.5 draws at scale 3. Both texture overloads resolve to the same constant.
 */
package org.syrora.interlace_spellweaves.entity.spells.firework_warning;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FireworkWarnRenderer extends GeoEntityRenderer<FireworkWarnEntity> {
    public static final ResourceLocation textureLocation = ResourceLocation.fromNamespaceAndPath("iss_csw", "textures/entity/warning.png");

    public FireworkWarnRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new FireworkWarnModel());
    }

    @Override
    public ResourceLocation m_5478_(FireworkWarnEntity animatable) {
        return textureLocation;
    }

    @Override
    public RenderType getRenderType(FireworkWarnEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // The render type is built from the texture alone; the buffer source and partial tick are
        // ignored.
        return RenderType.m_110473_(texture);
    }

    @Override
    public Color getRenderColor(FireworkWarnEntity animatable, float partialTick, int packedLight) {
        return Color.RED;
    }

    @Override
    public void m_7392_(FireworkWarnEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The m_85836_ and m_85849_ pair brackets the scaling, so it applies only to this entity's
        // draw.
        poseStack.m_85836_();
        float scale = entity.getRadius() * 2.0F;
        poseStack.m_85841_(scale, scale, scale);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }

    /**
     * Casts to FireworkWarnEntity, so passing any other animatable throws a ClassCastException.
     */
    public ResourceLocation getTextureLocation(GeoAnimatable animatable) {
        return m_5478_((FireworkWarnEntity) animatable);
    }

}
