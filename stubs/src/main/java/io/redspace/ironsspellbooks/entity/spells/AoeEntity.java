// Stand-in for Iron's AoeEntity: an area at its position. From its delay on, every reapplication delay until its
// duration has passed, it applies its effect to each living entity within its radius (one block below and above)
// that it can hit: not its owner nor its owner's allies.
package io.redspace.ironsspellbooks.entity.spells;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class AoeEntity extends Projectile {
    protected float damage;
    private float radius = 1.0F;
    private boolean circular;
    private int duration = 600;
    private int reapplicationDelay = 10;
    private int delay;

    public AoeEntity(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public abstract void applyEffect(LivingEntity target);

    /** Particles are not drawn here. */
    public float getParticleCount() {
        return 0;
    }

    public java.util.Optional<net.minecraft.core.particles.ParticleOptions> getParticle() {
        return java.util.Optional.empty();
    }

    public void ambientParticles() {
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public float getDamage() {
        return damage;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /** Hits only within the radius around it, not the whole square. */
    public void setCircular() {
        this.circular = true;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setReapplicationDelay(int reapplicationDelay) {
        this.reapplicationDelay = reapplicationDelay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    @Override
    protected boolean m_5603_(Entity target) {
        Entity owner = m_19749_();
        return target instanceof LivingEntity && super.m_5603_(target) && (owner == null || !owner.m_7307_(target));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) {
            return;
        }
        int active = f_19797_ - delay;
        if (active >= 0 && active % reapplicationDelay == 0) {
            checkHits();
        }
        if (active >= duration) {
            m_146870_();
        }
    }

    protected void checkHits() {
        AABB box = new AABB(m_20185_() - radius, m_20186_() - 1, m_20189_() - radius, m_20185_() + radius, m_20186_() + 1, m_20189_() + radius);
        for (LivingEntity target : m_9236_().m_45976_(LivingEntity.class, box)) {
            double dx = target.m_20185_() - m_20185_();
            double dz = target.m_20189_() - m_20189_();
            if (m_5603_(target) && (!circular || dx * dx + dz * dz <= radius * radius)) {
                applyEffect(target);
            }
        }
    }
}
