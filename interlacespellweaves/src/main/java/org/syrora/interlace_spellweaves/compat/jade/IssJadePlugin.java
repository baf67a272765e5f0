/*
 * Jade client plugin that registers the armor outline provider for every living entity; the boss
 * filter is applied inside the provider.
 */
package org.syrora.interlace_spellweaves.compat.jade;

import net.minecraft.world.entity.LivingEntity;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class IssJadePlugin implements IWailaPlugin {
	@Override
	public void registerClient(IWailaClientRegistration registration) {
		registration.registerEntityComponent(ArmorOutlineProvider.INSTANCE, LivingEntity.class);
	}
}
