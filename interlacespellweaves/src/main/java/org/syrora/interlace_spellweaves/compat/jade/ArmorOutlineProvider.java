/*
 * Swaps Jade's armor row for ArmorOutlineElement on the tooltip of boss entities that have armor.
 * Any entity that is not a living UnRemoveBossEntity, or that has zero or negative armor, is left
 * with Jade's default tooltip. The provider is a single enum instance registered by IssJadePlugin.
 */
package org.syrora.interlace_spellweaves.compat.jade;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;
import org.syrora.interlace_spellweaves.entity.boss.UnRemoveBossEntity;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.Identifiers;
import snownee.jade.api.config.IPluginConfig;

/**
 * 为 {@link UnRemoveBossEntity} 替换 Jade 的 {@code mc.entity_armor} 铠甲元素。
 * <p>
 * 对非 boss 实体或无铠甲的实体直接返回；否则移除原有铠甲元素，
 * 并添加带轮廓的 {@link ArmorOutlineElement}。
 */
public enum ArmorOutlineProvider implements IEntityComponentProvider {
	INSTANCE;

	@Override
	public void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config) {
		// Non-living entities and non-boss living entities return here, keeping Jade's usual armor
		// display.
		if (!(accessor.getEntity() instanceof LivingEntity le)) return;
		if (!(le instanceof UnRemoveBossEntity)) return;
		float armor = le.m_21230_();
		// Zero armor adds nothing, so no empty armor row appears.
		if (armor <= 0) return;

		// The default element is removed first so the armor row is not shown twice.
		tooltip.remove(Identifiers.MC_ENTITY_ARMOR);
		tooltip.add(new ArmorOutlineElement(armor));
	}

	@Override
	public ResourceLocation getUid() {
		return InterlaceSpellWeaves.id("armor_outline");
	}

	@Override
	public int getDefaultPriority() {
		// This negative priority sets where the provider runs relative to other Jade providers;
		// the remove call only affects an armor element that is already on the tooltip at that
		// point.
		return -4400;
	}
}
