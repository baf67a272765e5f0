package org.syrora.interlace_spellweaves.compat.jade;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;
import org.syrora.interlace_spellweaves.entity.interfaceEntiy.FlickerArmor;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.Identifiers;
import snownee.jade.api.config.IPluginConfig;

/**
 * Replaces the default armor line of entities with flicker armor by an
 * outlined armor element.
 */
public enum ArmorOutlineProvider implements IEntityComponentProvider {
	INSTANCE;

	@Override
	public void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config) {
		if (!(accessor.getEntity() instanceof LivingEntity living)) {
			return;
		}
		// Only entities that implement FlickerArmor and report it active get the outline; every
		// other entity keeps the default armor line.
		if (!(living instanceof FlickerArmor lifter) || !lifter.isscsw$flickerArmor()) {
			return;
		}
		float armor = living.m_21230_();
		// Zero or negative armor changes nothing, so the default line stays.
		if (armor <= 0.0f) {
			return;
		}
		// Removing first keeps armor from showing twice.
		tooltip.remove(Identifiers.MC_ENTITY_ARMOR);
		tooltip.add(new ArmorOutlineElement(armor));
	}

	@Override
	public ResourceLocation getUid() {
		return InterlaceSpellWeaves.id("armor_outline");
	}

	@Override
	public int getDefaultPriority() {
		return -4400;
	}
}
