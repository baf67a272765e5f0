/*
 * GeckoLib renderer for the Spell Warder servant. Its type is AbstractSpellCastingSummoned, so it
 * accepts any servant of that base.
 */
package org.syrora.interlace_spellweaves.compat.goety.entity.ally.spell_warder;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.syrora.interlace_spellweaves.compat.goety.entity.AbstractSpellCastingSummoned;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** The Spell Warder servant, on its GeckoLib model. */
@OnlyIn(Dist.CLIENT)
public class SpellWarderServentRenderer extends GeoEntityRenderer<AbstractSpellCastingSummoned> {
    /**
     * Each renderer instance builds its own SpellWarderServentModel.
     */
    public SpellWarderServentRenderer(EntityRendererProvider.Context context) {
        super(context, new SpellWarderServentModel());
    }
}
