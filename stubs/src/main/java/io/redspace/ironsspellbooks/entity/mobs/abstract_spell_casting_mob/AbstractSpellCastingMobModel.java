// Stand-in for Iron's AbstractSpellCastingMobModel: the GeckoLib model of Iron's casting mobs.
package io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public abstract class AbstractSpellCastingMobModel extends GeoModel<AbstractSpellCastingMob> {
    @Override
    public ResourceLocation getModelResource(AbstractSpellCastingMob object) {
        return new ResourceLocation("irons_spellbooks", "geo/abstract_casting_mob.geo.json");
    }

    @Override
    public ResourceLocation getAnimationResource(AbstractSpellCastingMob animatable) {
        return new ResourceLocation("irons_spellbooks", "animations/casting_animations.json");
    }
}
