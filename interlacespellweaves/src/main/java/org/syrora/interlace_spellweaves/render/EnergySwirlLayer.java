package org.syrora.interlace_spellweaves.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.syrora.interlace_spellweaves.entity.boss.nameless_wizards.NamelessWizardsEntity;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * A swirling shield drawn over a model while its wearer shrugs hits off: the Nameless Wizards while its act resists
 * damage (the START act lets nothing through).
 */
@OnlyIn(Dist.CLIENT)
public class EnergySwirlLayer {
    public static boolean isShielded(Entity entity) {
        return entity instanceof NamelessWizardsEntity boss && boss.getActType().resistance > 0;
    }

    public static class Geo<T extends Entity & GeoAnimatable> extends GeoRenderLayer<T> {
        private final ResourceLocation texture;

        public Geo(GeoEntityRenderer<T> renderer, ResourceLocation texture) {
            super(renderer);
            this.texture = texture;
        }

        @Override
        public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
            if (!isShielded(animatable)) return;
            // The swirl scrolls with time, as the host's energy swirl does.
            float offset = (animatable.f_19797_ + partialTick) * 0.01F;
            bufferSource.m_6299_(RenderType.m_110436_(texture, offset % 1.0F, offset % 1.0F));
        }
    }
}
