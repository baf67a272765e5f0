// Stand-in for Goety's VindicatorServantRenderer: a vindicator servant on the illager servant model (baked here
package com.Polarice3.Goety.client.render;

// from the host's illager layer).
import com.Polarice3.Goety.client.render.model.IllagerServantModel;
import com.Polarice3.Goety.common.entities.ally.illager.VindicatorServant;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class VindicatorServantRenderer<T extends VindicatorServant> extends MobRenderer<T, IllagerServantModel<T>> {
    public VindicatorServantRenderer(EntityRendererProvider.Context context) {
        super(context, new IllagerServantModel<>(context.m_174023_(ModelLayers.f_171161_)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return new ResourceLocation("goety", "textures/entity/servants/illager/vindicator_servant.png");
    }
}
