package org.syrora.interlace_spellweaves.compat.goety.entity;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib.model.GeoModel;

/** The GeckoLib model base of the spell-casting servants: each names its geometry, texture and animations. */
@OnlyIn(Dist.CLIENT)
public abstract class AbstractSpellCastingServentModel extends GeoModel<AbstractSpellCastingSummoned> {
}
