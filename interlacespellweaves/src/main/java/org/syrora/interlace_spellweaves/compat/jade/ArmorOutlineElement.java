/*
 * Draws Jade's normal armor row and then paints a light-blue outline over each armor icon, fading
 * in and out on a two-second cycle. The constructor settles the armor value once, honouring Jade's
 * fractional-display setting; render lays outlines on the same grid the parent uses, one icon per
 * two armor points with wrapping after the configured icons per line. When armor exceeds Jade's
 * render cap, a single outline is drawn at the start of the row. Shader colour is saved before
 * drawing and restored afterwards, so elements drawn later are unaffected by the tint.
 */
package org.syrora.interlace_spellweaves.compat.jade;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;

import snownee.jade.api.Identifiers;
import snownee.jade.impl.config.PluginConfig;
import snownee.jade.impl.ui.ArmorElement;
import snownee.jade.overlay.DisplayHelper;
import snownee.jade.overlay.OverlayRenderer;

/**
 * 在 Jade 的铠甲元素之上，为每个铠甲图标叠加一层呼吸闪烁的蓝色轮廓。
 * <p>
 * 绘制前保存 shader 颜色，绘制后恢复。
 */
public class ArmorOutlineElement extends ArmorElement {

	/**
	 * Only the top-left 8×8 region of this texture is sampled by drawOutline.
	 */
	private static final ResourceLocation OUTLINE_TEXTURE =
			InterlaceSpellWeaves.id("textures/gui/armor_out_line.png");

	// 轮廓纹理为 256×256，图标位于左上角 8×8。
	private static final int ICON_SIZE = 8;
	/**
	 * Horizontal and vertical spacing must match the parent's icon layout, or outlines will drift
	 * off their icons.
	 */
	private static final int ICON_STEP = 8;
	private static final int LINE_HEIGHT = 10;
	private static final int TEXTURE_SPACE = 256;

	// 轮廓颜色，渲染时与纹理相乘。
	private static final float RED = 0x49 / 255f;
	private static final float GREEN = 0xD8 / 255f;
	private static final float BLUE = 0xF0 / 255f;

	/**
	 * Length of one full fade cycle in milliseconds; breathingAlpha takes the clock modulo this
	 * value.
	 */
	private static final float BREATH_MS = 2000F;
	private static final float MIN_ALPHA = 0.0F;
	private static final float MAX_ALPHA = 1.0F;

	/**
	 * Kept separately because render needs the same rounded or fractional value the parent used.
	 */
	private final float armor;

	public ArmorOutlineElement(float armor) {
		super(armor);
		// With fractions shown the raw value is kept; otherwise it goes through Mth.m_14167_
		// before use.
		this.armor = PluginConfig.INSTANCE.get(Identifiers.MC_ENTITY_HEALTH_SHOW_FRACTIONS) ? armor : (float)Mth.m_14167_(armor);
	}

	@Override
	public void render(GuiGraphics guiGraphics, float x, float y, float maxX, float maxY) {
		super.render(guiGraphics, x, y, maxX, maxY);
		// A non-positive icon count would break the modulo wrap below, so only the parent's
		// drawing is kept.
		int iconsPerLine = PluginConfig.INSTANCE.getInt(Identifiers.MC_ENTITY_HEALTH_ICONS_PER_LINE);
		if (iconsPerLine <= 0) {
			return;
		}

		// 保存父类离开的 shader 颜色，恢复供后续元素使用。
		float[] prev = RenderSystem.getShaderColor();
		// Copied into locals because the array is read before any outline changes the shader
		// colour.
		float pr = prev[0], pg = prev[1], pb = prev[2], pa = prev[3];

		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.setShaderTexture(0, OUTLINE_TEXTURE);

		float alpha = breathingAlpha(Util.m_137550_());
		if (armor > PluginConfig.INSTANCE.getInt(Identifiers.MC_ENTITY_ARMOR_MAX_FOR_RENDER)) {
			drawOutline(guiGraphics, x, y, alpha);
		} else {
			// Each icon stands for two armor points; for example armor 7 gives amount 3.5, and the
			// test i < amount + 1 (i < 4.5) outlines icons 1 to 4, so a half icon also gets an
			// outline.
			float amount = armor * 0.5F;
			int rows = Mth.m_14167_(amount / iconsPerLine);
			int n = rows * iconsPerLine;
			int step = 0;
			for (int i = 1; i <= n; i++) {
				if (i < amount + 1) {
					drawOutline(guiGraphics, x + step, y, alpha);
				}
				step += ICON_STEP;
				// After each full line the x offset resets and y moves down one line.
				if (i % iconsPerLine == 0) {
					step = 0;
					y += LINE_HEIGHT;
				}
			}
		}

		// Restores the colour the parent left, even when no outline was drawn.
		RenderSystem.setShaderColor(pr, pg, pb, pa);
	}

	private static void drawOutline(GuiGraphics guiGraphics, float x, float y, float alpha) {
		// Multiplying by OverlayRenderer.alpha makes the outline fade together with the rest of
		// the Jade overlay.
		RenderSystem.setShaderColor(RED, GREEN, BLUE, alpha * OverlayRenderer.alpha);
		DisplayHelper.drawTexturedModalRect(
				guiGraphics, x, y,
				0, 0,
				ICON_SIZE, ICON_SIZE,
				TEXTURE_SPACE, TEXTURE_SPACE
		);
	}

	/**
	 * Maps the clock to a 0..1 cosine wave: t is the position within the cycle, norm is 0 at t = 0
	 * and 1 at t = 0.5. For example 2500 ms gives t = 0.25, cos(π/2) = 0, so alpha is 0.5.
	 */
	private static float breathingAlpha(long millis) {
		float t = (millis % (long) BREATH_MS) / BREATH_MS;
		float norm = 0.5f - 0.5f * (float) Math.cos(t * 2f * (float) Math.PI);
		return MIN_ALPHA + (MAX_ALPHA - MIN_ALPHA) * norm;
	}
}
