/*
 * A GeckoLib-animatable item that owns its own animation instance cache and registers no animation
 * controllers, so GeckoLib can find per-instance state but nothing drives any animation.
 */
package org.syrora.interlace_spellweaves.compat.goety.entity.ally.spell_warder;

import net.minecraft.world.item.Item;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * 法术护卫铠甲 GeoItem 实例。
 * 持有 GeckoLib 所需的 {@link AnimatableInstanceCache}。
 */
public class SpellWarderArmorGeoItem extends Item implements GeoItem {
	/**
	 * Created once per item object with this item as owner and returned on every
	 * getAnimatableInstanceCache call, so all lookups share the same cache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public SpellWarderArmorGeoItem() {
		super(new Item.Properties().m_41487_(1));
	}

	/**
	 * Left empty, so no controller ever runs for this item.
	 */
	@Override
	public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
		// 无需控制器注册
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
