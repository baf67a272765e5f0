// Stand-in for Minecraft's VexRenderer: a vex's renderer (draws nothing here).
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Vex;

public class VexRenderer extends EntityRenderer<Vex> {
    public VexRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Vex entity) {
        return new ResourceLocation("textures/entity/illager/vex.png");
    }
}
