/*
 * Supplies the spell warder servant's GeckoLib resources: fixed texture, geometry and animation
 * locations in the iss_csw namespace, returned through the three resource getters required by the
 * shared spell-casting servant model base.
 */
package org.syrora.interlace_spellweaves.compat.goety.entity.ally.spell_warder;

import net.minecraft.resources.ResourceLocation;

import org.syrora.interlace_spellweaves.compat.goety.entity.AbstractSpellCastingServentModel;
import org.syrora.interlace_spellweaves.compat.goety.entity.AbstractSpellCastingSummoned;

/**
 * Only the resource getters are overridden, so any other model behaviour comes from
 * AbstractSpellCastingServentModel.
 */
public class SpellWarderServentModel extends AbstractSpellCastingServentModel {
	/**
	 * Built once and returned for every entity, whatever its state, so all spell warders render
	 * with identical resources.
	 */
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("iss_csw", "textures/entity/spell_warder/spell_warder.png");
	private static final ResourceLocation MODEL = ResourceLocation.fromNamespaceAndPath("iss_csw", "geo/spell_warder.geo.json");
	private static final ResourceLocation ANIMATION = ResourceLocation.fromNamespaceAndPath("iss_csw", "animations/warder.animation.json");

	@Override
	public ResourceLocation getTextureResource(final AbstractSpellCastingSummoned object) {
		return TEXTURE;
	}

	@Override
	public ResourceLocation getModelResource(final AbstractSpellCastingSummoned object) {
		return MODEL;
	}

	/**
	 * Unlike the armor model, this animation file lives in iss_csw rather than being borrowed from
	 * another namespace.
	 */
	@Override
	public ResourceLocation getAnimationResource(final AbstractSpellCastingSummoned animatable) {
		return ANIMATION;
	}
}
