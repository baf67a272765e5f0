// Stand-in for Iron's AbstractSpellCastingMob: a GeckoLib-animated mob with its own magic data that casts spells; an instant spell
// goes off at once, a longer one when its cast time is up.
package io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob;

import io.redspace.ironsspellbooks.api.entity.IMagicEntity;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class AbstractSpellCastingMob extends PathfinderMob implements IMagicEntity, GeoEntity {
    private MagicData magicData;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    protected AbstractSpellCastingMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    public MagicData getMagicData() {
        if (magicData == null) {
            magicData = new MagicData(this);
        }
        return magicData;
    }

    public boolean isCasting() {
        return getMagicData().isCasting();
    }

    public boolean isAnimating() {
        return isCasting();
    }

    public void initiateCastSpell(AbstractSpell spell, int spellLevel) {
        if (m_9236_().f_46443_) {
            return;
        }
        int castTime = spell.getEffectiveCastTime(spellLevel, this);
        if (spell.getCastType() == CastType.INSTANT || castTime <= 0) {
            spell.onCast(m_9236_(), spellLevel, this, CastSource.MOB, getMagicData());
        } else {
            getMagicData().initiateCast(spell, spellLevel, castTime, CastSource.MOB, "", false);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        MagicData data = getMagicData();
        if (!m_9236_().f_46443_ && data.isCasting()) {
            AbstractSpell spell = data.getCastingSpell();
            spell.onServerCastTick(m_9236_(), data.getCastingSpellLevel(), this, data);
            data.handleCastDuration();
            if (data.getCastDurationRemaining() <= 0) {
                data.resetCastingState();
                spell.onCast(m_9236_(), data.getCastingSpellLevel(), this, CastSource.MOB, data);
            }
        }
    }

    /**
     * This stub registers no animation controllers, so nothing plays; Iron's class adds its
     * casting and movement controllers here.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
