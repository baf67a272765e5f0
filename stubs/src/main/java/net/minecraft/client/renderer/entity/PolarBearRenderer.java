// Stand-in for Minecraft's PolarBearRenderer: a polar bear's renderer (draws nothing here).
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.PolarBear;

public class PolarBearRenderer extends EntityRenderer<PolarBear> {
    public PolarBearRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(PolarBear entity) {
        return new ResourceLocation("textures/entity/bear/polarbear.png");
    }
}
