/*
 * Earthquake area effect that deals DamageTypes.f_268566_ damage, with this entity as the direct
 * source and its owner as the attacker, and also accepts SummonedSentryEntiy targets. applyEffect
 * does nothing unless the owner is a LivingEntity. It stamps the damage amount on sources that
 * implement IDamageSource. On a landed hit it adds 0.5 on y to the target's m_20184_ vector and
 * sets f_19864_.
 */
package org.syrora.interlace_spellweaves.entity.utils;

import io.redspace.ironsspellbooks.entity.spells.EarthquakeAoe;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.syrora.interlace_spellweaves.damage.IDamageSource;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.SummonedSentryEntiy;

public class ShakeGround extends EarthquakeAoe {
    boolean willHitSky = false;
    public ShakeGround(Level pLevel) {
        super(pLevel);
    }

    public void setWillHitSky(boolean bool) {
        this.willHitSky = bool;
    }

    public void m_8119_() {
        super.m_8119_();
    }

    public void applyEffect(LivingEntity target) {
        if (this.m_19749_() instanceof LivingEntity) {
            LivingEntity owner = (LivingEntity)this.m_19749_();
            DamageSource damageSource = owner.m_269291_().m_268998_(DamageTypes.f_268566_, this, owner);
            if(damageSource instanceof IDamageSource ds){
                // Records the full getDamage() value, the same amount dealt below.
                ds.isscsw$setDamageMessage(getDamage());
            }
            // a player owner only hits while on the ground, unless willHitSky is set
            if(willHitSky || owner.m_20096_() || !(owner instanceof Player)) {
                if (target.m_6469_(damageSource, this.getDamage())) {
                    target.m_20256_(target.m_20184_().m_82520_(0.0, 0.5, 0.0));
                    target.f_19864_ = true;
                }
            }
        }
    }

    protected boolean m_5603_(Entity entity) {
        // SummonedSentryEntiy targets are accepted even where the parent's m_5603_ rejects them.
        return super.m_5603_(entity) || entity instanceof SummonedSentryEntiy;
    }
}
