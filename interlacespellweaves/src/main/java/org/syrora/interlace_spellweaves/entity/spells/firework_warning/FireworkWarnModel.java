/*
 * Points GeckoLib at the warning disc's geometry and animation files in the mod namespace. It
 * takes the texture path from the renderer, so the model and the renderer share one texture.
 */
package org.syrora.interlace_spellweaves.entity.spells.firework_warning;

import net.minecraft.resources.ResourceLocation;

import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;

import software.bernie.geckolib.model.GeoModel;

/** The warning disc's GeckoLib model; the renderer scales it to the blast radius. */
public class FireworkWarnModel extends GeoModel<FireworkWarnEntity> {
    @Override
    public ResourceLocation getModelResource(FireworkWarnEntity animatable) {
        return InterlaceSpellWeaves.id("geo/firework_warn.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(FireworkWarnEntity animatable) {
        return FireworkWarnRenderer.textureLocation;
    }

    @Override
    public ResourceLocation getAnimationResource(FireworkWarnEntity animatable) {
        // The entity registers no controllers, so nothing from this animation file ever plays.
        return InterlaceSpellWeaves.id("animations/firework_warn.animation.json");
    }
}
