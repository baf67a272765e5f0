/*
 * Draws EldritchBrewEntity on the client only, using ThrownItemRenderer's behaviour unchanged and
 * adding nothing of its own.
 */
package org.syrora.interlace_spellweaves.entity.spells.eldritch_brew;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class EldritchBrewRenderer extends ThrownItemRenderer<EldritchBrewEntity> {
    public EldritchBrewRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
