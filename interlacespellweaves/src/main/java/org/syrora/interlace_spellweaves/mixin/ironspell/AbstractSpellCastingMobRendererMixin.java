/*
 * Adds an extra render layer to each renderer built through this AbstractSpellCastingMobRenderer
 * constructor. A hook at the end of the constructor casts the mixin instance to the target
 * renderer. It then appends an EnergySwirlLayer.Geo that draws with the shield texture
 * NamelessWizardsRenderer exposes, so the layer is in place before the renderer draws anything.
 */
package org.syrora.interlace_spellweaves.mixin.ironspell;

import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMobModel;
import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMobRenderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.syrora.interlace_spellweaves.entity.boss.nameless_wizards.NamelessWizardsRenderer;
import org.syrora.interlace_spellweaves.render.EnergySwirlLayer;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@OnlyIn(Dist.CLIENT)
@Mixin(AbstractSpellCastingMobRenderer.class)
public class AbstractSpellCastingMobRendererMixin {
    /**
     * Injecting at RETURN means the base constructor has finished its own setup before the extra
     * layer is added on top.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void onConstruct(EntityRendererProvider.Context renderManager, AbstractSpellCastingMobModel model, CallbackInfo ci) {
        AbstractSpellCastingMobRenderer renderer = (AbstractSpellCastingMobRenderer) (Object) this;
        renderer.addRenderLayer(new EnergySwirlLayer.Geo((GeoEntityRenderer) renderer, NamelessWizardsRenderer.SHIELD_TEXTURE));
    }

}
