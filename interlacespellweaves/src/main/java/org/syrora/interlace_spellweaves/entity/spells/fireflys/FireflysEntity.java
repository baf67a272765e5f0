/*
 * An area entity from the spellbook library that drifts toward an optional living target and
 * damages what it touches. The update override splits on the level's f_46443_ flag: when it is
 * set, the entity only emits firefly particles; otherwise it steers toward target or resets its
 * motion. Both paths then hand off to the superclass update. Damage passes through the m_5603_
 * check, which requires an owner and excludes both the owner and anything the owner's m_7307_
 * accepts.
 */
package org.syrora.interlace_spellweaves.entity.spells.fireflys;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.AoeEntity;
import io.redspace.ironsspellbooks.util.ParticleHelper;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.syrora.interlace_spellweaves.registries.RegistryEntity;

public class FireflysEntity extends AoeEntity {
    public FireflysEntity(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }

    @Nullable
    private LivingEntity target;

    /**
     * Builds a swarm of the registered type with radius 1 and the given damage, setting the owner
     * through m_5602_ first.
     */
    public FireflysEntity(Level level, LivingEntity owner, float damage) {
        this(RegistryEntity.FIRE_FLYS.get(), level);
        this.m_5602_(owner);
        this.setRadius(1F);
        this.setDamage(damage);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();

    }

    @Override
    public void m_8119_() {
        if (this.m_9236_().f_46443_) {
            // Two particles per update, each placed at a random offset scaled by 0.25 around the
            // entity at half its height, moving with the entity's motion plus a small random push.
            for (int i = 0; i < 2; i++) {
                Vec3 motion = Utils.getRandomVec3(0.05f).m_82549_(this.m_20184_());
                Vec3 spawn = Utils.getRandomVec3(0.25f);
                m_9236_().m_7106_(ParticleHelper.FIREFLY, this.m_20185_() + spawn.f_82479_, this.m_20186_() + this.m_20206_() * .5f + spawn.f_82480_, this.m_20189_() + spawn.f_82481_, motion.f_82479_, motion.f_82480_, motion.f_82481_);
            }
        }
        else {
            if (target != null) {
                Vec3 toTarget = this.m_20182_().m_82505_(target.m_20182_());
                // The normalized direction is scaled to min(0.3, distance), so a target 2 away
                // gives a step of 0.3, while one 0.1 away gives 0.1.
                this.m_20256_(toTarget.m_82541_().m_82490_(Math.min(0.3f, toTarget.m_82553_())));
                this.m_146884_(this.m_20182_().m_82549_(this.m_20184_()));
            }
            else {
                // With no target, this branch only resets the motion to a fixed constant, and
                // nothing steers the swarm.
                this.m_20256_(Vec3.f_82478_);
            }
        }
        super.m_8119_();
    }

    @Override
    public void applyEffect(LivingEntity target) {
        // The firefly swarm spell supplies the damage source, built from this entity and
        // m_19749_().
        if (m_5603_(target)) {
            DamageSources.applyDamage(target, damage, SpellRegistry.FIREFLY_SWARM_SPELL.get().getDamageSource(this, m_19749_()));
        }
    }

    @Override
    protected boolean m_5603_(Entity pTarget) {
        // A null m_19749_() short-circuits to false, so a swarm without an owner hurts nothing;
        // the superclass check runs only after the owner exclusions.
        return this.m_19749_() != null && pTarget != this.m_19749_() && !this.m_19749_().m_7307_(pTarget) && super.m_5603_(pTarget);
    }

    @Override
    public float getParticleCount() {
        // A zero count and an empty particle option turn off the base area particles, so only the
        // update override draws visuals.
        return 0;
    }

    @Override
    public Optional<ParticleOptions> getParticle() {
        return Optional.empty();
    }

    @Nullable
    public LivingEntity getTarget() {
        return target;
    }

    /**
     * Passing null makes the next non-particle update stop steering.
     */
    public void setTarget(@Nullable LivingEntity target) {
        this.target = target;
    }
}
