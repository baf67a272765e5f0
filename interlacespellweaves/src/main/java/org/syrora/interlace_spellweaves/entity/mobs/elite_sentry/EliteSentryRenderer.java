/*
 * Renders pillagers as elite sentries. Every entity gets the same fixed texture from the iss_csw
 * namespace, the model is an EliteSentryModel baked from a model layer, and the shadow radius is
 * 0.5.
 */
package org.syrora.interlace_spellweaves.entity.mobs.elite_sentry;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.IllagerRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class EliteSentryRenderer extends IllagerRenderer<Pillager> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("iss_csw", "textures/entity/elite_sentry.png");

    public EliteSentryRenderer(EntityRendererProvider.Context context) {
        super(context, new EliteSentryModel<>(context.m_174023_(ModelLayers.f_171161_)), 0.5F);
        // Layers are drawn in the order they are added, so the held item is drawn before the
        // helmet.
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
        // Two humanoid models are baked from separate model layers, and the armour layer draws
        // helmets with the second one.
        this.m_115326_(new EliteSentryArmorLayer(
                this,
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_))));
    }

    @NotNull
    @Override
    public ResourceLocation m_5478_(@NotNull Pillager entity) {
        return TEXTURE;
    }
}
