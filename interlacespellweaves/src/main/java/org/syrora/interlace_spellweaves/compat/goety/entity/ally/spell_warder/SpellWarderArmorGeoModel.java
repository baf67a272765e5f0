/*
 * A client-only GeckoLib model for the spell warder armor item that returns the same fixed
 * geometry, texture and animation locations for every item instance. The animation location points
 * into the irons_spellbooks namespace, while geometry and texture come from iss_csw. Because
 * handleAnimations is overridden with an empty body, the animation file is named but no per-frame
 * animation work is done by this model.
 */
package org.syrora.interlace_spellweaves.compat.goety.entity.ally.spell_warder;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

/**
 * 法术护卫铠甲模型与动画的加载控制器。
 * <p>
 * 使用与 Irons 法师装备相同的动画文件：{@code irons_spellbooks:animations/wizard_armor_animation.json}。
 * 模型与纹理通过 {@code iss_csw} 命名空间加载。
 */
@OnlyIn(Dist.CLIENT)
public class SpellWarderArmorGeoModel<T extends Item & GeoItem> extends GeoModel<T> {
	/**
	 * Each location is built once, so every item using this model shares the same resources.
	 */
	private static final ResourceLocation MODEL =
			ResourceLocation.fromNamespaceAndPath("iss_csw", "geo/spell_warder_armor.geo.json");
	private static final ResourceLocation TEXTURE =
			ResourceLocation.fromNamespaceAndPath("iss_csw", "textures/models/armor/spell_warder.png");
	// 动画复用 irons_spellbooks 的法师铠甲动画。
	private static final ResourceLocation ANIMATION =
			ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "animations/wizard_armor_animation.json");

	/**
	 * The argument is ignored, so all items rendered through this model get the same geometry.
	 */
	@Override
	public ResourceLocation getModelResource(final T object) {
		return MODEL;
	}

	@Override
	public ResourceLocation getTextureResource(final T object) {
		return TEXTURE;
	}

	@Override
	public ResourceLocation getAnimationResource(final T animatable) {
		return ANIMATION;
	}

	/**
	 * Overriding with an empty body replaces GeoModel's own animation handling, so bone poses are
	 * not updated from ANIMATION here.
	 */
	@Override
	public void handleAnimations(final T animatable, final long instanceId, final AnimationState<T> animationState) {
		// 静态装备，不处理动画
	}
}
