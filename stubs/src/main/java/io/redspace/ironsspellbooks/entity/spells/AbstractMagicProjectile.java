// Stand-in for Iron's AbstractMagicProjectile: a spell projectile with damage, explosion radius, piercing and
// homing. Each tick it hits the first entity on its way, then travels by its motion; it expires after 15 seconds.
package io.redspace.ironsspellbooks.entity.spells;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractMagicProjectile extends Projectile {
    protected static final int EXPIRE_TIME = 15 * 20;
    protected float damage;
    protected float explosionRadius;
    protected int pierceLevel;
    protected boolean canRicochet;
    protected boolean cursorHoming;
    protected UUID homingTargetUUID;

    public AbstractMagicProjectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public abstract void trailParticles();

    public abstract void impactParticles(double x, double y, double z);

    public abstract float getSpeed();

    public abstract Optional<Supplier<SoundEvent>> getImpactSound();

    /** Sets the motion along the direction at this projectile's speed. */
    public void shoot(Vec3 rotation) {
        setDeltaMovement(rotation.normalize().scale(getSpeed()));
        rotateWithMotion();
    }

    /** Countered by anti-magic, it goes. */
    public void onAntiMagic(io.redspace.ironsspellbooks.api.magic.MagicData magicData) {
        discard();
    }

    /** No sound is played here. */
    protected void doImpactSound(Supplier<SoundEvent> sound) {
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public float getDamage() {
        return damage;
    }

    public void setExplosionRadius(float explosionRadius) {
        this.explosionRadius = explosionRadius;
    }

    public float getExplosionRadius() {
        return explosionRadius;
    }

    public void setPierceLevel(int pierceLevel) {
        this.pierceLevel = pierceLevel;
    }

    public int getPierceLevel() {
        return pierceLevel;
    }

    public boolean canRicochet() {
        return canRicochet;
    }

    public void setCanRicochet(boolean canRicochet) {
        this.canRicochet = canRicochet;
    }

    public void setCursorHoming(boolean cursorHoming) {
        this.cursorHoming = cursorHoming;
    }

    public boolean isCursorHoming() {
        return cursorHoming;
    }

    public Entity getHomingTarget() {
        return homingTargetUUID != null && m_9236_() instanceof ServerLevel serverLevel ? serverLevel.m_8791_(homingTargetUUID) : null;
    }

    public void stopEntityHoming() {
        homingTargetUUID = null;
    }

    protected void handleEntityHoming() {
        Entity target = homingTargetUUID == null ? null : getHomingTarget();
        if (target != null) {
            homeTowards(target.getBoundingBox().getCenter(), 0.2f);
        }
    }

    /** Turns the motion part of the way toward the target, keeping its speed. */
    protected Vec3 homeTowards(Vec3 target, float strength) {
        double speed = getDeltaMovement().length();
        Vec3 motion = getDeltaMovement().normalize().lerp(target.subtract(position()).normalize(), strength).normalize().scale(speed);
        setDeltaMovement(motion);
        return motion;
    }

    public void rotateWithMotion() {
        Vec3 motion = getDeltaMovement();
        double horizontal = Math.sqrt(motion.x * motion.x + motion.z * motion.z);
        m_146922_((float) Math.toDegrees(Math.atan2(motion.x, motion.z)));
        m_146926_((float) Math.toDegrees(Math.atan2(motion.y, horizontal)));
    }

    /** Moves by the motion; gravity pulls it down unless it has none. */
    public void travel() {
        m_20219_(position().add(getDeltaMovement()));
        if (!isNoGravity()) {
            setDeltaMovement(getDeltaMovement().add(0, -0.05, 0));
        }
    }

    /** A hit uses one pierce; with none left the projectile goes. */
    protected void pierceOrDiscard() {
        if (pierceLevel-- <= 0) {
            discard();
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (tickCount > EXPIRE_TIME) {
            discard();
            return;
        }
        handleEntityHoming();
        EntityHitResult hit = findHitEntity();
        if (hit != null && !m_9236_().f_46443_) {
            m_6532_(hit);
        }
        if (!isRemoved()) {
            travel();
        }
    }
}
