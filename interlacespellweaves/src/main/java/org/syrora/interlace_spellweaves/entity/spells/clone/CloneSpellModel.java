/*
 * Gives the clone model one fixed texture: every AbstractSpellCastingMob it is asked about gets
 * frost_remains.png from the iss_csw namespace.
 */
package org.syrora.interlace_spellweaves.entity.spells.clone;

import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMob;
import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMobModel;

import net.minecraft.resources.ResourceLocation;

public class CloneSpellModel extends AbstractSpellCastingMobModel {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("iss_csw","textures/entity/frost_remains.png");
    @Override
    public ResourceLocation getTextureResource(AbstractSpellCastingMob object) {
        return TEXTURE;
    }
}
