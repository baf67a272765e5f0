package org.syrora.interlace_spellweaves.compat.cataclysm.entity.sandstorm;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;

/** The sandstorm: its self-built model, posed each frame, upside down as entity models are drawn, see-through. */
@OnlyIn(Dist.CLIENT)
public class SandstormRenderer extends EntityRenderer<SandstormEntity> {
    private static final ResourceLocation TEXTURE = InterlaceSpellWeaves.id("textures/entity/sandstorm.png");
    private final SandstormModel model = new SandstormModel();

    public SandstormRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(SandstormEntity entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        poseStack.m_85837_(0.0, -1.501, 0.0);
        model.m_6973_(entity, 0.0F, 0.0F, entity.f_19797_ + partialTick, 0.0F, 0.0F);
        model.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110473_(TEXTURE)), light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        super.m_7392_(entity, yaw, partialTick, poseStack, buffer, light);
    }

    @Override
    public ResourceLocation m_5478_(SandstormEntity entity) {
        return TEXTURE;
    }
}
