/*
 * Places a small owned marker entity that shows itself only through particles. The level-and-owner
 * constructor sets the owner and a radius of 1. Each tick, the client draws drifting ender
 * particles and then the AoeEntity tick runs. The overrides give the mark no effect on entities
 * and hand no particles to the base class.
 */
package org.syrora.interlace_spellweaves.entity.spells.utils;

import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.entity.spells.AoeEntity;
import io.redspace.ironsspellbooks.util.ParticleHelper;

import java.util.Optional;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.syrora.interlace_spellweaves.registries.RegistryEntity;

/**
 * Teleport mark entity. It shows ender particles only: m_5603_ rejects every entity, applyEffect
 * does nothing and the particle count is 0.
 */
public class TpMarkEntity extends AoeEntity {
    /**
     * 20*5*60 = 6000 ticks, five minutes at 20 ticks per second.
     */
    protected int duration = 20 * 5 * 60;

    public TpMarkEntity(EntityType<? extends Projectile> entityType,
                        Level level) {
        super(entityType, level);
    }

    /**
     * This constructor takes its entity type from the registry, and it sets the owner before the
     * radius.
     */
    public TpMarkEntity(Level level, LivingEntity owner) {
        this(RegistryEntity.TP_MARK.get(), level);
        this.m_5602_(owner);
        this.setRadius(1);
    }

    public void m_8119_() {
        // On the client, every third tick, two particles spawn within 0.25 of the mark's
        // mid-height.
        if (this.m_9236_().f_46443_ && this.f_19797_ % 3 == 0) {
            for(int i = 0; i < 2; ++i) {
                // Each particle's velocity is a random offset scaled by 0.05 plus the mark's own
                // motion, so the particles drift along with a moving mark.
                Vec3 motion = Utils.getRandomVec3(0.05000000074505806).m_82549_(this.m_20184_());
                Vec3 spawn = Utils.getRandomVec3(0.25);
                this.m_9236_().m_7106_(ParticleHelper.UNSTABLE_ENDER, this.m_20185_() + spawn.f_82479_, this.m_20186_() + this.m_20206_() * 0.5F + spawn.f_82480_, this.m_20189_() + spawn.f_82481_, motion.f_82479_, motion.f_82480_, motion.f_82481_);
            }
        }

        // The base tick runs after the particle step, on the client and the server alike.
        super.m_8119_();
    }

    /**
     * This only calls super, so the mark defines no synced data of its own.
     */
    protected void m_8097_() {
        super.m_8097_();
    }

    @Override
    public void applyEffect(LivingEntity livingEntity) {

    }

    protected boolean m_5603_(Entity entity) {
        return false;
    }

    @Override
    public float getParticleCount() {
        return 0;
    }

    @Override
    public Optional<ParticleOptions> getParticle() {
        // With a count of 0, this means the base class receives no particle to spawn.
        return Optional.empty();
    }
}
