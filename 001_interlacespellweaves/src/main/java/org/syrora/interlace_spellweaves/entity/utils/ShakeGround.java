package org.syrora.interlace_spellweaves.entity.utils;

import io.redspace.ironsspellbooks.entity.spells.EarthquakeAoe;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.syrora.interlace_spellweaves.damage.IDamageSource;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.SummonedSentryEntiy;

/**
 * Earthquake area that deals owner-attributed damage and lifts each damaged target.
 */
public class ShakeGround extends EarthquakeAoe {
    boolean willHitSky = false;
    public ShakeGround(Level level) {
        super(level);
    }

    public void setWillHitSky(boolean willHitSky) {
        this.willHitSky = willHitSky;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

    }


    @Override
    public void applyEffect(LivingEntity target) {
        // Without a living owner, nothing is applied.
        if(m_19749_() instanceof LivingEntity owner) {
            DamageSource damageSource = owner.m_269291_().m_268998_(DamageTypes.f_268566_, this, owner);
            if( damageSource instanceof IDamageSource ds){
                // The message value is the full damage here, unlike the stomp's 0.6.
                ds.isscsw$setDamageMessage(this.getDamage());
            }

            // The ground check is on the owner, not the target. The 0.5 upward push happens only
            // if m_6469_ accepted the damage.
            if((this.willHitSky || owner.m_20096_() ) && target.m_6469_(damageSource, this.getDamage())) {
                target.m_20256_(target.m_20184_().m_82520_(0.0, 0.5, 0.0));
                target.f_19864_ = true;
            }
        }
    }

    /**
     * This only widens the parent's filter and never rejects an entity the parent accepts.
     */
    protected boolean m_5603_(Entity entity) {
        boolean flag =false;
        if(super.m_5603_(entity)) {
            flag = true;
        }
        // summoned sentries can be hit as well
        if (entity instanceof SummonedSentryEntiy) {
            flag = true;
        }
        return flag;
    }
}
