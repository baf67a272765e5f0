/*
 * Draws the super vindicator servant with Goety's vindicator servant renderer and adds the
 * head-only spell warder armor layer, built from the context's entity model set, on top of it.
 */
package org.syrora.interlace_spellweaves.compat.goety.entity.ally;

import com.Polarice3.Goety.client.render.VindicatorServantRenderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SuperVindicatorServantRenderer extends VindicatorServantRenderer<SuperVindicatorServant> {


    public SuperVindicatorServantRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.m_115326_(new SuperVindicatorServantGeoArmorLayer(this, context.m_174027_()));
    }

}
