package org.syrora.interlace_spellweaves.compat.cataclysm.entity.sandstorm;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;

/**
 * Draws SandstormModel at the storm's synced scale. The model spins its boxes and plays the spawn
 * and despawn animations from the entity's animation states.
 */
public class SandstormRenderer extends EntityRenderer<SandstormEntity> {
    private static final ResourceLocation TEXTURE = InterlaceSpellWeaves.id("textures/entity/sandstorm.png");
    private final SandstormModel model = new SandstormModel();

    public SandstormRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(SandstormEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        float scale = entity.getScale();
        // Entity models are built upside down with their feet at 1.5 blocks; the flip and the lift
        // stand the model on the entity's position.
        poseStack.m_85841_(-scale, -scale, scale);
        poseStack.m_85837_(0.0D, -1.501D, 0.0D);
        model.m_6973_(entity, 0.0F, 0.0F, entity.f_19797_ + partialTicks, 0.0F, 0.0F);
        VertexConsumer consumer = buffer.m_6299_(model.m_103119_(m_5478_(entity)));
        model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(SandstormEntity entity) {
        return TEXTURE;
    }
}
