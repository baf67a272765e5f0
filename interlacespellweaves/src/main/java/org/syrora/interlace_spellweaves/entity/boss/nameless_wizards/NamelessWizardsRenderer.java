/*
 * Draws the Nameless Wizards with Iron's casting-mob renderer and model, changing only the texture
 * the model hands back.
 */
package org.syrora.interlace_spellweaves.entity.boss.nameless_wizards;

import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMob;
import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMobModel;
import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMobRenderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;

/** The Nameless Wizards, on Iron's casting-mob model; its shield swirl comes with every such renderer. */
@OnlyIn(Dist.CLIENT)
public class NamelessWizardsRenderer extends AbstractSpellCastingMobRenderer {
    public static final ResourceLocation SHIELD_TEXTURE = InterlaceSpellWeaves.id("textures/entity/nameless_wizards/shield.png");
    private static final ResourceLocation TEXTURE = InterlaceSpellWeaves.id("textures/entity/nameless_wizards/nameless_wizards.png");

    public NamelessWizardsRenderer(EntityRendererProvider.Context context) {
        // The anonymous model overrides only the texture lookup, so its shape and animation are
        // the base model's. It ignores the mob passed in, so every wizard in every state uses the
        // one texture.
        super(context, new AbstractSpellCastingMobModel() {
            @Override
            public ResourceLocation getTextureResource(AbstractSpellCastingMob mob) {
                return TEXTURE;
            }
        });
    }
}
