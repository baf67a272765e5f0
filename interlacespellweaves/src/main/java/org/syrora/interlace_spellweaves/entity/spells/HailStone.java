/*
 * An ice projectile built on AbstractMagicProjectile. It fires along the given aim plus a random
 * offset and leaves snow dust behind it. On impact it hits every nearby entity that passes the
 * radius test, plus the entity it struck directly, with BLIZZARD damage, then ends itself through
 * m_146870_. m_8119_ also ends it once its counter passes EXPIRE_TIME. If a NamelessWizardsEntity
 * owns the stone, setHealthAttack is called on it for each living victim before damage is applied.
 */
package org.syrora.interlace_spellweaves.entity.spells;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;
import io.redspace.ironsspellbooks.particle.BlastwaveParticleOptions;
import io.redspace.ironsspellbooks.registries.EntityRegistry;
import io.redspace.ironsspellbooks.registries.SoundRegistry;
import io.redspace.ironsspellbooks.util.ParticleHelper;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.syrora.interlace_spellweaves.entity.boss.nameless_wizards.NamelessWizardsEntity;
import org.syrora.interlace_spellweaves.registries.RegistrySpell;

public class HailStone extends AbstractMagicProjectile {

    /**
     * Lifetime limit checked in m_8119_: once f_19797_ goes past 160, the projectile is ended with
     * m_146870_.
     */
    protected static final int EXPIRE_TIME = 160;

    public HailStone(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
        m_20242_(true);
    }

    public HailStone(Level level, LivingEntity shooter) {
        // This constructor builds the entity with EntityRegistry's ICICLE_PROJECTILE type and sets
        // the shooter through m_5602_.
        this(EntityRegistry.ICICLE_PROJECTILE.get(), level);
        m_5602_(shooter);
    }

    public void shoot(Vec3 rotation, float innaccuracy) {
        // The vector from getRandomVec3(1.0) goes through m_82541_ and then m_82490_ with
        // innaccuracy. The result is added to rotation before the one-argument super.shoot
        // receives it.
        var offset = Utils.getRandomVec3(1.0).m_82541_().m_82490_(innaccuracy);
        super.shoot(rotation.m_82549_(offset));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The check runs after the superclass tick, so the stone still gets its full update on the
        // tick it expires.
        if (this.f_19797_ > EXPIRE_TIME) {
            m_146870_();
        }
    }

    @Override
    public void trailParticles() {
        Vec3 motion = m_20184_();
        // Subtracting the motion vector from the current coordinates moves the trail one step back
        // along the path.
        double prevX = m_20185_() - motion.f_82479_;
        double prevY = m_20186_() - motion.f_82480_;
        double prevZ = m_20189_() - motion.f_82481_;
        // Two particles per call. Each gets its own jitter from getRandomVec3(0.1), which is
        // subtracted from the spawn point and halved to give the particle's velocity. Y is also
        // raised by 0.5.
        for (int i = 0; i < 2; ++i) {
            Vec3 random = Utils.getRandomVec3(0.1);
            m_9236_().m_7106_(ParticleHelper.SNOW_DUST, prevX - random.f_82479_, prevY + .5 - random.f_82480_, prevZ - random.f_82481_, random.f_82479_ * 0.5, random.f_82480_ * 0.5, random.f_82481_ * 0.5);
        }
    }

    @Override
    public void impactParticles(double x, double y, double z) {
        // Four snow dust particles with spread 0.18, then one blastwave at size 1.25 tinted with
        // the BLIZZARD school's targeting colour. The two calls differ in their final boolean.
        MagicManager.spawnParticles(m_9236_(), ParticleHelper.SNOW_DUST, x, y, z, 4, 0, 0, 0, 0.18, false);
        MagicManager.spawnParticles(m_9236_(), new BlastwaveParticleOptions(RegistrySpell.BLIZZARD.get().getSchoolType().getTargetingColor(), 1.25f), x, y, z, 1, 0, 0, 0, 0, true);
    }

    @Override
    public float getSpeed() {
        return 1.85f;
    }

    @Override
    public Optional<Supplier<SoundEvent>> getImpactSound() {
        return Optional.of(SoundRegistry.ICE_IMPACT);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    @Override
    protected void m_6532_(HitResult hitResult) {
        // All impact work runs only where f_46443_ is false. Otherwise this method neither damages
        // anything nor ends the projectile.
        if (!this.m_9236_().f_46443_) {
            // Particles are placed at f_19790_/f_19791_/f_19792_, not at the hit location that the
            // radius test below uses.
            this.impactParticles(this.f_19790_, this.f_19791_, this.f_19792_);
            this.getImpactSound().ifPresent(this::doImpactSound);
            float explosionRadius = this.getExplosionRadius();
            // Candidates are gathered using explosionRadius. The loop below then filters them by
            // squared distance from the hit location.
            List<Entity> entities = this.m_9236_().m_45933_(this, this.m_20191_().m_82400_(explosionRadius));

            // The test compares squared values: a radius of 2 admits squared distances under 4. A
            // radius of 0 leaves only the directly hit entity.
            for (Entity entity : entities) {
                // Entities outside the radius are only hit when they are the direct hit target
                if (!(entity.m_20238_(hitResult.m_82450_()) < (double) (explosionRadius * explosionRadius)) && (!(hitResult instanceof EntityHitResult result) || entity != result.m_82443_())) {
                    continue;
                }
                // Entities rejected by m_5603_ are skipped before both the wizard call and the
                // damage.
                if (!this.m_5603_(entity)) {
                    continue;
                }

                if (m_19749_() instanceof NamelessWizardsEntity wizard && entity instanceof LivingEntity victim) {
                    wizard.setHealthAttack(0.5f, victim);
                }
                // The amount is this.damage, with BLIZZARD's damage source built from this
                // projectile and m_19749_.
                DamageSources.applyDamage(entity, this.damage, RegistrySpell.BLIZZARD.get().getDamageSource(this, this.m_19749_()));
            }
            // Runs after the loop even when no entity qualified, so each server-side impact ends
            // the projectile.
            this.m_146870_();
        }
    }

}
