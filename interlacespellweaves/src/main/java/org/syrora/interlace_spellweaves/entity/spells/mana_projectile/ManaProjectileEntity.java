/*
 * Implements a magic missile projectile whose behaviour is switched by synced entity data: it can
 * orbit its owner, home onto an entity, stick to what it hits, split into smaller copies, bounce,
 * or explode. Each tick, tick() records a trail, counts down the homing cooldown, and then either
 * drives the orbit or keeps a stuck projectile on its target. Hits go through onHitBlock and
 * onHitEntity. These split the missile first, then build the spell's damage source with the freeze
 * and armour-bypass flags, then deal direct and falloff damage. A renderer can read the trail ring
 * buffer through hasTrail, getTrailCount and getTrailPosition.
 */
package org.syrora.interlace_spellweaves.entity.spells.mana_projectile;

import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;
import io.redspace.ironsspellbooks.network.particles.FieryExplosionParticlesPacket;
import io.redspace.ironsspellbooks.particle.BlastwaveParticleOptions;
import io.redspace.ironsspellbooks.registries.SoundRegistry;
import io.redspace.ironsspellbooks.setup.PacketDistributor;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.particles.DustColorTransitionOptions;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;
import org.syrora.interlace_spellweaves.damage.IDamageSource;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.registries.RegistrySpell;

/**
 * The synced fields below are defined in defineSynchedData, which also sets their defaults, so
 * both sides see the same flags, colours, scale and stick state.
 */
public class ManaProjectileEntity extends AbstractMagicProjectile {
    /**
     * Trail and outline colours are stored as 24-bit RGB; their setters mask off anything above
     * the low three bytes.
     */
    private static final EntityDataAccessor<Integer> DATA_TRAIL_COLOR =
            SynchedEntityData.defineId(ManaProjectileEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_OUTLINE_COLOR =
            SynchedEntityData.defineId(ManaProjectileEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Float> DATA_LINE_SIZE =
            SynchedEntityData.defineId(ManaProjectileEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Boolean> DATA_WILL_FREEZE =
            SynchedEntityData.defineId(ManaProjectileEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> DATA_WILL_PIERCING =
            SynchedEntityData.defineId(ManaProjectileEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Float> DATA_SPEED =
            SynchedEntityData.defineId(ManaProjectileEntity.class, EntityDataSerializers.FLOAT);

    private static final EntityDataAccessor<Boolean> DATA_WILL_STICK =
            SynchedEntityData.defineId(ManaProjectileEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Vector3f> DATA_STICK_OFFSET =
            SynchedEntityData.defineId(ManaProjectileEntity.class, EntityDataSerializers.VECTOR3);
    private static final EntityDataAccessor<Integer> DATA_STICK_TIME =
            SynchedEntityData.defineId(ManaProjectileEntity.class, EntityDataSerializers.INT);
    /**
     * The stuck target is kept in two forms: the server looks it up by UUID, the client by numeric
     * entity id. A UUID that is present is what marks the projectile as stuck.
     */
    private static final EntityDataAccessor<Optional<UUID>> DATA_IS_STICK =
            SynchedEntityData.defineId(ManaProjectileEntity.class, EntityDataSerializers.OPTIONAL_UUID);
    private static final EntityDataAccessor<Integer> DATA_STICK_TARGET_ID =
            SynchedEntityData.defineId(ManaProjectileEntity.class, EntityDataSerializers.INT);

    private static final EntityDataAccessor<Boolean> DATA_ORBIT =
            SynchedEntityData.defineId(ManaProjectileEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Float> DATA_ORBIT_START_ANGLE =
            SynchedEntityData.defineId(ManaProjectileEntity.class, EntityDataSerializers.FLOAT);

    private static final EntityDataAccessor<Integer> DATA_SPLIT_COUNT =
            SynchedEntityData.defineId(ManaProjectileEntity.class, EntityDataSerializers.INT);

    private static final EntityDataAccessor<Float> DATA_SCALE =
            SynchedEntityData.defineId(ManaProjectileEntity.class, EntityDataSerializers.FLOAT);

    /**
     * Counts down by one per server tick. While it is above zero, homing is suspended and a homing
     * projectile bounces off blocks instead of being discarded.
     */
    private static final EntityDataAccessor<Integer> DATA_TRACK_COOLDOWN =
            SynchedEntityData.defineId(ManaProjectileEntity.class, EntityDataSerializers.INT);
    /**
     * When true, an explosion triggered by an entity hit also damages the entity hit directly, not
     * just those nearby.
     */
    private static final EntityDataAccessor<Boolean> D_EXPLODE =
            SynchedEntityData.defineId(ManaProjectileEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Stick duration in ticks to use when the projectile attaches; it is copied into the live
     * countdown field at the moment of sticking.
     */
    private static final EntityDataAccessor<Integer> DATA_WILL_STICK_TIME =
            SynchedEntityData.defineId(ManaProjectileEntity.class, EntityDataSerializers.INT);

    private static final int TRAIL_SUBDIVISIONS = 4;

    /**
     * Ring buffer of 32 ticks × 4 samples = 128 positions. Its length must stay a power of two,
     * because getTrailPosition wraps indices with a bit mask.
     */
    private final Vec3[] trailPositions = new Vec3[32 * TRAIL_SUBDIVISIONS];
    /**
     * -1 means the buffer has not been filled yet; tick() seeds it on first run and hasTrail
     * reports no trail until then.
     */
    private int trailPointer = -1;
    private Vec3 lastTrailPos;

    /**
     * Client- and server-local flag, so the first orbit tick snaps the projectile onto its start
     * angle instead of reading an angle from wherever it happens to be.
     */
    private boolean orbitInitialized = false;

    public ManaProjectileEntity(EntityType<? extends ManaProjectileEntity> entityType, Level level) {
        super(entityType, level);
        setNoGravity(true);
        if (!level.isClientSide) {
            // Only the server picks the random start angle in [0, 2π); the client receives it
            // through the synced field, so both agree on the orbit position.
            setOrbitStartAngle(this.random.nextFloat() * Mth.TWO_PI);
        }
    }

    public ManaProjectileEntity(Level levelIn, LivingEntity shooter) {
        this(RegistryEntity.MANA_ENTITY.get(), levelIn);
        this.setOwner(shooter);
    }

    /**
     * Speed comes from synced data (default 1.75) so split children and the client use the same
     * value.
     */
    @Override
    public float getSpeed() {
        return this.getDataSpeed();
    }

    @Override
    public Optional<Supplier<SoundEvent>> getImpactSound() {
        return Optional.of(SoundRegistry.ROOT_EMERGE);
    }

    @Override
    protected void onHitBlock(BlockHitResult blockHitResult) {
        super.onHitBlock(blockHitResult);

        // An orbiting projectile ignores block hits entirely and is not discarded, so it can keep
        // circling through terrain.
        if (this.getOrbit()) return;

        // Bounces only during the post-hit or post-split cooldown, and only if base cursor homing
        // is on. The velocity component along the hit face's normal is flipped, and the method
        // returns without exploding or discarding.
        if (this.getTrackCooldown() > 0 && super.isCursorHoming()) {
            switch (blockHitResult.getDirection()) {
                case UP, DOWN -> {
                    // Vertical bounces lose 20% of their speed when gravity applies; with no
                    // gravity they reflect at full speed.
                    this.setDeltaMovement(this.getDeltaMovement().multiply(1, isNoGravity() ? -1 : -0.8f, 1));
                }
                case EAST, WEST -> {
                    this.setDeltaMovement(this.getDeltaMovement().multiply(-1, 1, 1));
                }
                case NORTH, SOUTH -> {
                    this.setDeltaMovement(this.getDeltaMovement().multiply(1, 1, -1));
                }
            }
            return;
        }
        // Split runs before the explosion and discard, so children spawn from the impact point.
        // The face normal is passed so they are pushed out of the wall.
        if (!this.level.isClientSide && this.getSplitCount() > 0) {
            split(blockHitResult.getLocation(), Vec3.atLowerCornerOf(blockHitResult.getDirection().getNormal()));
        }

        // The damage source is built from the registered spell and then has the piercing and
        // freeze flags applied; piercing only takes effect when the source implements the mod's
        // IDamageSource.
        SpellDamageSource source = RegistrySpell.MANA_MISSILE.get().getDamageSource(this, this.getOwner());
        if (source instanceof IDamageSource ISCS_source) {
            if (this.getWillPiercing()) ISCS_source.isscsw$setBypassArmor(true);
        }
        if (this.getWillFreeze()) source.setFreezeTicks(20);

        float explosionRadius = this.getExplosionRadius();
        if (!this.level.isClientSide && explosionRadius > 0) {
            this.impactParticles(this.xOld, this.yOld, this.zOld);
            float explosionRadiusSqr = explosionRadius * explosionRadius;

            List<Entity> entities = this.level.getEntities(this, this.getBoundingBox().inflate(explosionRadius));
            // Line-of-sight checks start from the point a two-block upward ray stops at, so
            // entities behind a low ledge or floor at the impact point can still be reached.
            Vec3 losPoint = Utils.raycastForBlock(this.level, this.position(), this.position().add(0, 2, 0), ClipContext.Fluid.NONE).getLocation();
            for (Entity entity : entities) {
                double distanceSqr = entity.distanceToSqr(blockHitResult.getLocation());

                // Distance is measured from the hit location, not the projectile. Only entities
                // strictly inside the radius, hittable, and visible from losPoint take damage.
                if (distanceSqr < explosionRadiusSqr && this.canHitEntity(entity) && Utils.hasLineOfSight(this.level, losPoint, entity.getBoundingBox().getCenter(), true)) {
                    // Linear falloff on squared distance: with radius 4 and an entity 2 blocks
                    // away, p = 1 − 4/16 = 0.75, so it takes 75% of the damage.
                    double p = 1.0 - (distanceSqr / explosionRadiusSqr);

                    float damage = (float) (this.damage * p);
                    DamageSources.applyDamage(entity, damage, source);
                }
            }
            // Particles are centred half a tick's motion back from the impact so the burst sits
            // outside the surface.
            PacketDistributor.sendToPlayersTrackingEntity(this, new FieryExplosionParticlesPacket(blockHitResult.getLocation().subtract(this.getDeltaMovement().scale(0.5)), this.getExplosionRadius()));
            // Pitch is 0.7 × (1 ± up to 0.2), giving roughly 0.56 to 0.84.
            this.playSound(SoundEvents.GENERIC_EXPLODE, 4.0F, (1.0F + (this.level.random.nextFloat() - this.level.random.nextFloat()) * 0.2F) * 0.7F);
        }
        // Any block hit that gets this far ends the projectile, explosion or not.
        this.discard();
    }

    @Override
    protected void onHitEntity(EntityHitResult entityHitResult) {
        super.onHitEntity(entityHitResult);

        Entity target = entityHitResult.getEntity();

        // No outward normal exists for an entity hit, so children spread in fully random
        // directions.
        if (!this.level.isClientSide && this.getSplitCount() > 0) {
            split(entityHitResult.getLocation(), null);
        }

        SpellDamageSource source = RegistrySpell.MANA_MISSILE.get().getDamageSource(this, this.getOwner());
        if (source instanceof IDamageSource ISCS_source) {
            if (this.getWillPiercing()) ISCS_source.isscsw$setBypassArmor(true);
        }
        if (this.getWillFreeze()) source.setFreezeTicks(20);

        // Once stuck, a hit only goes on to deal damage when the stick countdown is a multiple of
        // 15. With the default 40, that allows the values 30 and 15, spacing the repeat hits 15
        // ticks apart.
        if (this.getStuckTarget() != null && this.getStickTime() % 15 != 0) return;

        DamageSources.applyDamage(target, this.getDamage(), source);

        // Sticking only happens on the first hit, while no target is held. The offset from the
        // target's position is saved so tick() can keep the projectile at the same spot on the
        // target as it moves.
        if (this.getWillStick() && getStuckTarget() == null) {
            this.setStuckTarget(target);
            this.setStickTime(this.getWillStickTime());
            this.setStickOffset(target.position().vectorTo(this.position()));
        }

        float explosionRadius = this.getExplosionRadius();
        if (!this.level.isClientSide && explosionRadius > 0) {
            this.impactParticles(this.xOld, this.yOld, this.zOld);
            float explosionRadiusSqr = explosionRadius * explosionRadius;
            List<Entity> entities = this.level.getEntities(this, this.getBoundingBox().inflate(explosionRadius));
            Vec3 losPoint = Utils.raycastForBlock(this.level, this.position(), this.position().add(0, 2, 0), ClipContext.Fluid.NONE).getLocation();
            for (Entity entity : entities) {
                double distanceSqr = entity.distanceToSqr(entityHitResult.getLocation());

                // By default the directly hit entity is excluded from the blast, because it
                // already took full damage above; D_EXPLODE opts it back in.
                if (((entity == target && !this.getDExplode()) || distanceSqr >= explosionRadiusSqr)) continue;

                if (this.canHitEntity(entity) && Utils.hasLineOfSight(this.level, losPoint, entity.getBoundingBox().getCenter(), true)) {
                    double p = 1.0 - (distanceSqr / explosionRadiusSqr);

                    float damage = (float) (this.damage * p);
                    DamageSources.applyDamage(entity, damage, source);
                }
            }
            PacketDistributor.sendToPlayersTrackingEntity(this, new FieryExplosionParticlesPacket(entityHitResult.getLocation().subtract(this.getDeltaMovement().scale(0.5)), this.getExplosionRadius()));
            this.playSound(SoundEvents.GENERIC_EXPLODE, 4.0F, (1.0F + (this.level.random.nextFloat() - this.level.random.nextFloat()) * 0.2F) * 0.7F);
        }

        // A 10-tick homing pause after each hit stops the projectile from immediately re-steering
        // into the same target.
        this.setTrackCooldown(10);

        // A sticking projectile is never pierced or discarded here; tick() ends it when the stick
        // countdown runs out or the target disappears.
        if (!this.getWillStick()) pierceOrDiscard();

    }

    /**
     * Spawns getSplitCount children. copySpecialPropertiesTo never sets their split count, so they
     * keep the default of 0 and do not split again.
     */
    private void split(Vec3 origin, @Nullable Vec3 outward) {
        int count = this.getSplitCount();
        for (int i = 0; i < count; i++) {
            ManaProjectileEntity child = new ManaProjectileEntity(this.level,
                    this.getOwner() instanceof LivingEntity owner ? owner : null);

            this.copySpecialPropertiesTo(child);

            Vec3 dir = Vec3.ZERO;
            Vec3 spawn = origin;
            // Tries up to 8 random directions; if none passes both checks, the last attempt's
            // direction and spawn point are used anyway.
            for (int attempt = 0; attempt < 8; attempt++) {
                float yaw = this.random.nextFloat() * (float) Math.PI * 2f;
                // Pitch is limited to about ±0.45 radians so children fan out mostly sideways
                // rather than straight up or down.
                float pitch = (this.random.nextFloat() - 0.5f) * 0.9f;
                dir = new Vec3(
                        Math.cos(yaw) * Math.cos(pitch),
                        Math.sin(pitch),
                        Math.sin(yaw) * Math.cos(pitch)
                );
                // Against a wall, a direction pointing into the surface is mirrored so every child
                // heads away from the face.
                if (outward != null && dir.dot(outward) < 0) {
                    dir = dir.scale(-1);
                }
                // With a face normal, all children start 0.4 blocks off the surface; for an entity
                // hit, each starts 0.4 blocks along its own direction.
                spawn = outward != null ? origin.add(outward.scale(0.4)) : origin.add(dir.scale(0.4));
                // A direction is accepted only if the child's box fits at the spawn point and a
                // ray two blocks along it hits no block.
                boolean clearSpawn = this.level.noCollision(child,
                        child.getBoundingBox().move(spawn.subtract(child.position())));
                boolean clearPath = Utils.raycastForBlock(this.level, spawn, spawn.add(dir.scale(2.0)), ClipContext.Fluid.NONE)
                        .getType() == HitResult.Type.MISS;
                if (clearSpawn && clearPath) break;
            }

            child.moveTo(spawn);
            child.shoot(dir.scale(0.2));
            this.level.addFreshEntity(child);
            // The 8-tick cooldown suspends homing briefly and, when base cursor homing is on, lets
            // children bounce off blocks during that window instead of being discarded.
            child.setTrackCooldown(8);
        }
    }

    /**
     * Stick settings, explosion-on-target, split count and stick duration are not copied, so
     * children use the defaults for those. Scale is halved each generation.
     */
    private void copySpecialPropertiesTo(ManaProjectileEntity child) {
        child.setDamage(this.getDamage());
        child.setExplosionRadius(this.getExplosionRadius());
        child.setPierceLevel(this.getPierceLevel());
        child.setCanRicochet(this.canRicochet());
        child.setTrailColor(this.getTrailColor());
        child.setOutlineColor(this.getOutlineColor());
        child.setLineSize(this.getLineSize());
        child.setWillFreeze(this.getWillFreeze());
        child.setWillPiercing(this.getWillPiercing());
        child.setDataSpeed(this.getDataSpeed());
        child.setOrbit(this.getOrbit());
        child.setCursorHoming(super.isCursorHoming());
        child.setScale(this.getScale() * 0.5f);
    }

    /**
     * On the client, interpolation targets sent by the server are dropped, so the client's own
     * simulated movement is what moves the entity there.
     */
    @Override
    public void lerpTo(double x, double y, double z, float yaw, float pitch, int steps, boolean hasPosition) {
        if (!this.level.isClientSide) {
            super.lerpTo(x, y, z, yaw, pitch, steps, hasPosition);
        }
    }

    /**
     * Homing is reported only when not orbiting, not stuck, enabled in the base class, and with no
     * cooldown left. onHitBlock therefore calls the super version to test the base setting alone.
     */
    @Override
    public boolean isCursorHoming() {
        return !this.getOrbit() && this.getStuckTarget() == null && super.isCursorHoming() && this.getTrackCooldown() == 0;
    }

    @Override
    protected void handleEntityHoming() {
        if (this.getOrbit() || this.getStuckTarget() != null) return;
        if (this.getTrackCooldown() > 0) return;
        // Without a homing target UUID there is nothing to chase; on the server, a UUID whose
        // entity can no longer be found is cleared below.
        if (this.homingTargetUUID == null) return;
        Entity target = this.getHomingTarget();
        if (target == null) {
            if (!this.level.isClientSide) this.homingTargetUUID = null;
            return;
        }
        if (target.isRemoved()) {
            this.stopEntityHoming();
            return;
        }
        Vec3 center = target.getBoundingBox().getCenter();
        Vec3 toTarget = center.subtract(this.position());
        double distSqr = toTarget.lengthSqr();

        // direct impact near target
        if (distSqr < 0.25 * 0.25) {
            // Inside 0.25 blocks the projectile aims straight at the centre instead of leading. It
            // keeps its current speed, or falls back to getSpeed when nearly stationary so it
            // cannot stall.
            double rushSpeed = this.getDeltaMovement().length();
            if (rushSpeed < 0.01) rushSpeed = this.getSpeed();
            // Skips redirecting when essentially on the centre, since normalising a near-zero
            // vector gives no usable direction.
            if (distSqr > 1.0E-6) {
                this.setDeltaMovement(toTarget.normalize().scale(rushSpeed));
                this.rotateWithMotion();
            }
            return;
        }

        double speed = this.getDeltaMovement().length();
        // Lead time is the ticks needed to cover the distance at current speed. At 6 blocks and
        // speed 1.5 that is 4 ticks, so a target moving 0.2 per tick is led by 0.8 blocks.
        double flightTime = speed > 0.01 ? this.position().distanceTo(center) / speed : 1.0;
        Vec3 prediction = target.getDeltaMovement().scale(flightTime);
        Vec3 wantedPos = center.add(prediction);
        Vec3 newMotion = this.homeTowards(wantedPos, 0.22f);
        // A dot below −0.3 means the new heading is more than about 107° away from the target.
        // After the first 10 ticks this gives up homing rather than letting the missile circle.
        if (newMotion.normalize().dot(toTarget.normalize()) < -0.3 && this.tickCount > 10) {
            stopEntityHoming();
        }
    }

    /**
     * Turns the current velocity toward the target by spherical interpolation while keeping its
     * speed. Larger angle errors and higher speeds turn harder within fixed bounds.
     */
    @Override
    protected Vec3 homeTowards(Vec3 target, float strength) {
        Vec3 currentMotion = this.getDeltaMovement();
        double speed = currentMotion.length();
        Vec3 toTarget = target.subtract(this.position());
        double distSqr = toTarget.lengthSqr();

        // When nearly stopped, the projectile is launched toward the target at getSpeed. When
        // already at the target, it keeps its current heading at that speed.
        if (speed < 0.01 || distSqr < 1.0E-6) {
            Vec3 dir = distSqr < 1.0E-6 ? currentMotion.normalize() : toTarget.normalize();
            this.setDeltaMovement(dir.scale(this.getSpeed()));
            return this.getDeltaMovement();
        }

        Vec3 currentDir = currentMotion.normalize();
        Vec3 wantedDir = toTarget.normalize();
        float angleDiff = (float) Math.acos(Mth.clamp(currentDir.dot(wantedDir), -1.0, 1.0));
        // Example: strength 0.22, a 0.5-radian error and speed 1.75 give 0.22 × 1.5 + 0.035 =
        // 0.365. The clamp holds the result between 0.08 and 0.65.
        float adaptive = Mth.clamp(
                strength * (0.6f + angleDiff * 1.8f) + (float) speed * 0.02f,
                0.08f,
                0.65f
        );
        // Maps the clamped value to a slerp fraction: 0.365 gives about 0.355 of the way to the
        // wanted direction, and the bounds give about 0.09 and 0.54.
        float turn = 1.0f - (float) Math.exp(-adaptive * 1.2f);
        Vec3 newDir = Utils.slerp(turn, currentDir, wantedDir);

        double newSpeed = speed;
        Vec3 newMotion = newDir.scale(newSpeed);
        this.setDeltaMovement(newMotion);
        return newMotion;
    }

    public void impactParticles(double x, double y, double z) {

    }

    public void trailParticles() {

    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        this.entityData.define(DATA_TRAIL_COLOR, 0xFFFFFF);
        this.entityData.define(DATA_OUTLINE_COLOR, 0xFFFFFF);
        this.entityData.define(DATA_LINE_SIZE, 1F);
        this.entityData.define(DATA_WILL_FREEZE, false);
        this.entityData.define(DATA_WILL_PIERCING, false);
        // The default speed of 1.75 feeds both normal flight via getSpeed and the orbit step.
        this.entityData.define(DATA_SPEED, 1.75f);

        this.entityData.define(DATA_WILL_STICK, false);
        this.entityData.define(DATA_STICK_OFFSET, new Vector3f());
        this.entityData.define(DATA_STICK_TIME, 0);
        this.entityData.define(DATA_IS_STICK, Optional.empty());
        // -1 marks "no stuck target" for the client-side lookup in getStuckTarget.
        this.entityData.define(DATA_STICK_TARGET_ID, -1);

        this.entityData.define(DATA_ORBIT, false);
        this.entityData.define(DATA_ORBIT_START_ANGLE, 0f);

        this.entityData.define(DATA_SPLIT_COUNT, 0);
        this.entityData.define(DATA_SCALE, 1f);

        this.entityData.define(DATA_TRACK_COOLDOWN, 0);
        this.entityData.define(D_EXPLODE, false);

        // Default stick duration is 40 ticks.
        this.entityData.define(DATA_WILL_STICK_TIME, 40);
    }

    public void setOutlineColor(int rgb) {
        // Bits above 24 are dropped, so 0xFF123456 is stored as 0x123456.
        this.entityData.set(DATA_OUTLINE_COLOR, rgb & 0xFFFFFF);
    }

    public int getOutlineColor() {
        return this.entityData.get(DATA_OUTLINE_COLOR);
    }

    public void setTrailColor(int rgb) {
        this.entityData.set(DATA_TRAIL_COLOR, rgb & 0xFFFFFF);
    }

    public int getTrailColor() {
        return this.entityData.get(DATA_TRAIL_COLOR);
    }

    /**
     * Negative sizes are clamped to zero.
     */
    public void setLineSize(float size) {
        this.entityData.set(DATA_LINE_SIZE, Math.max(size, 0f));
    }

    public float getLineSize() {
        return this.entityData.get(DATA_LINE_SIZE);
    }

    public void setWillFreeze(boolean bool) {
        this.entityData.set(DATA_WILL_FREEZE, bool);
    }

    public boolean getWillFreeze() {
        return this.entityData.get(DATA_WILL_FREEZE);
    }

    public void setWillPiercing(boolean bool) {
        this.entityData.set(DATA_WILL_PIERCING, bool);
    }

    public boolean getWillPiercing() {
        return this.entityData.get(DATA_WILL_PIERCING);
    }

    public void setWillStick(boolean bool) {
        this.entityData.set(DATA_WILL_STICK, bool);
    }

    public boolean getWillStick() {
        return this.entityData.get(DATA_WILL_STICK);
    }

    /**
     * Stored as a float vector because that is the synced serializer type, so the offset loses
     * double precision.
     */
    public void setStickOffset(Vec3 offset) {
        this.entityData.set(DATA_STICK_OFFSET, new Vector3f((float) offset.x, (float) offset.y, (float) offset.z));
    }

    public Vec3 getStickOffset() {
        Vector3f offset = this.entityData.get(DATA_STICK_OFFSET);
        return new Vec3(offset.x, offset.y, offset.z);
    }

    public void setStickTime(int stickTime) {
        this.entityData.set(DATA_STICK_TIME, stickTime);
    }

    public int getStickTime() {
        return this.entityData.get(DATA_STICK_TIME);
    }

    public void setWillStickTime(int stickTime) {
        this.entityData.set(DATA_WILL_STICK_TIME, stickTime);
    }

    public int getWillStickTime() {
        return this.entityData.get(DATA_WILL_STICK_TIME);
    }

    public void setStuckTargetUUID(@Nullable UUID uuid) {
        this.entityData.set(DATA_IS_STICK, Optional.ofNullable(uuid));
    }

    @Nullable
    public UUID getStuckTargetUUID() {
        return this.entityData.get(DATA_IS_STICK).orElse(null);
    }

    public void setStuckTargetClientId(int id) {
        this.entityData.set(DATA_STICK_TARGET_ID, id);
    }

    public int getStuckTargetClientId() {
        return this.entityData.get(DATA_STICK_TARGET_ID);
    }

    /**
     * Sets or clears both the UUID and the client id together, keeping the two lookups in
     * getStuckTarget consistent.
     */
    public void setStuckTarget(@Nullable Entity target) {
        if (target != null) {
            this.setStuckTargetUUID(target.getUUID());
            this.setStuckTargetClientId(target.getId());
        } else {
            this.setStuckTargetUUID(null);
            this.setStuckTargetClientId(-1);
        }
    }

    /**
     * Resolves on the server by UUID and on the client by numeric id. Returns null when nothing is
     * stored or the entity is no longer in the level.
     */
    @Nullable
    public Entity getStuckTarget() {
        if (!this.level.isClientSide) {
            UUID uuid = this.getStuckTargetUUID();
            if (uuid != null && this.level instanceof ServerLevel serverLevel) {
                return serverLevel.getEntity(uuid);
            }
        } else {
            int id = this.getStuckTargetClientId();
            if (id > -1) return this.level.getEntity(id);
        }
        return null;
    }

    public void setOrbit(boolean orbit) {
        this.entityData.set(DATA_ORBIT, orbit);
    }

    public boolean getOrbit() {
        return this.entityData.get(DATA_ORBIT);
    }

    public void setDExplode(boolean bool) {
        this.entityData.set(D_EXPLODE, bool);
    }

    public boolean getDExplode() {
        return this.entityData.get(D_EXPLODE);
    }

    public void setOrbitStartAngle(float angle) {
        this.entityData.set(DATA_ORBIT_START_ANGLE, angle);
    }

    public float getOrbitStartAngle() {
        return this.entityData.get(DATA_ORBIT_START_ANGLE);
    }

    public void setSplitCount(int count) {
        this.entityData.set(DATA_SPLIT_COUNT, count);
    }

    public int getSplitCount() {
        return this.entityData.get(DATA_SPLIT_COUNT);
    }

    public void setTrackCooldown(int cooldown) {
        this.entityData.set(DATA_TRACK_COOLDOWN, cooldown);
    }

    public int getTrackCooldown() {
        return this.entityData.get(DATA_TRACK_COOLDOWN);
    }

    /**
     * Scale is floored at 0.01 and the bounding box is rebuilt right away, because getDimensions
     * multiplies by it.
     */
    public void setScale(float scale) {
        this.entityData.set(DATA_SCALE, Math.max(scale, 0.01f));
        this.refreshDimensions();
    }

    public float getScale() {
        return this.entityData.get(DATA_SCALE);
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        return super.getDimensions(pose).scale(this.getScale());
    }

    /**
     * setScale only refreshes dimensions on the side that called it; this rebuilds the box on the
     * other side when the synced scale arrives.
     */
    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);
        if (DATA_SCALE.equals(key)) {
            this.refreshDimensions();
        }
    }

    public void setDataSpeed(float speed) {
        this.entityData.set(DATA_SPEED, speed);
    }

    public float getDataSpeed() {
        return this.entityData.get(DATA_SPEED);
    }

    /**
     * While orbiting and not stuck, base movement is skipped because orbitAroundOwner places the
     * projectile directly each tick.
     */
    @Override
    public void travel() {
        if (this.getOrbit() && this.getStuckTarget() == null) {
            return;
        }
        super.travel();
    }

    @Override
    public void tick() {
        super.tick();

        // Trail samples are taken at the vertical centre of the bounding box.
        Vec3 trailAt = this.position().add(0, this.getBbHeight() / 2.0, 0);

        // On the first tick every slot is filled with the current point, so the trail does not
        // streak back to the world origin.
        if (trailPointer == -1) {
            lastTrailPos = trailAt;
            for (int i = 0; i < trailPositions.length; i++) {
                trailPositions[i] = trailAt;
            }
        }

        // Adds four evenly spaced samples between last tick's point and this one, giving a smooth
        // trail at high speed. After slot 127 the pointer wraps to 0.
        for (int s = 1; s <= TRAIL_SUBDIVISIONS; s++) {
            Vec3 trailSample = lastTrailPos.lerp(trailAt, s / (double) TRAIL_SUBDIVISIONS);
            if (++trailPointer == trailPositions.length) {
                trailPointer = 0;
            }
            trailPositions[trailPointer] = trailSample;
        }
        lastTrailPos = trailAt;

        // Only the server decrements the cooldown; the synced value carries the result to the
        // client.
        if (!this.level.isClientSide && this.getTrackCooldown() > 0) {
            this.setTrackCooldown(this.getTrackCooldown() - 1);
        }

        if (this.getOrbit() && this.getStuckTarget() == null) {
            this.orbitAroundOwner();
        } else if (!this.getOrbit()) {
            this.orbitInitialized = false;
        }

        if (this.getStuckTargetUUID() != null) {
            // A target no longer in the level is not found by its UUID or id, so that too ends it.
            if (this.getStuckTarget() == null || this.getStuckTarget().isRemoved()) {
                this.discard();
                return;
            }
            // Follows the target by re-placing itself at the saved offset each tick. When the
            // countdown reaches zero the projectile is discarded, which also triggers the burst in
            // remove.
            this.moveTo(this.getStuckTarget().position().add(this.getStickOffset()));
            if (this.getStickTime() > 0) this.setStickTime(this.getStickTime() - 1);
            else this.discard();
        }
    }

    /**
     * Circles the owner's bounding-box centre in the horizontal plane, advancing an arc of half
     * the speed per tick.
     */
    private void orbitAroundOwner() {
        Entity owner = this.getOwner();
        if (owner == null || !owner.isAlive()) {
            this.setOrbit(false);
            return;
        }

        Vec3 center = owner.getBoundingBox().getCenter();
        // The radius grows with the owner's width: a 0.6-wide owner gives 3.6 blocks.
        double radius = owner.getBbWidth() + 3.0;

        if (!this.orbitInitialized) {
            this.orbitInitialized = true;
            double startAngle = this.getOrbitStartAngle();
            this.moveTo(new Vec3(
                    center.x + Math.cos(startAngle) * radius,
                    center.y,
                    center.z + Math.sin(startAngle) * radius
            ));
        }

        Vec3 current = this.position();
        Vec3 relative = current.subtract(center);
        double angle = Math.atan2(relative.z, relative.x);
        // The angle step is arc length over radius: speed 1.75 and radius 3.6 give 0.875 / 3.6 ≈
        // 0.243 radians per tick.
        double step = (this.getSpeed() / 2.0) / radius;
        double nextAngle = angle + step;
        Vec3 target = new Vec3(
                center.x + Math.cos(nextAngle) * radius,
                center.y,
                center.z + Math.sin(nextAngle) * radius
        );
        this.moveTo(target);
        // The delta movement is set to the step just taken so rotation follows the tangent of the
        // circle.
        this.setDeltaMovement(target.subtract(current));
        this.rotateWithMotion();
    }

    /**
     * A stuck projectile draws no trail, and none exists before the first tick has seeded the
     * buffer.
     */
    public boolean hasTrail() {
        if (this.getStuckTargetUUID() != null) return false;
        return this.trailPointer != -1;
    }

    public int getTrailCount() {
        return trailPositions.length;
    }

    /**
     * pointer 0 is the newest sample and larger values go back in time. The result is blended from
     * the older neighbour toward this sample by partialTick.
     */
    public Vec3 getTrailPosition(int pointer, float partialTick) {
        // Masking with 127 wraps negative differences: with trailPointer 2 and pointer 5, (2 − 5)
        // & 127 = 125.
        int index = (trailPointer - pointer) & (trailPositions.length - 1);
        int previousIndex = (trailPointer - pointer - 1) & (trailPositions.length - 1);

        Vec3 previousPos = trailPositions[previousIndex];
        Vec3 offset = trailPositions[index].subtract(previousPos);
        return previousPos.add(offset.scale(partialTick));
    }

    @Override
    public void remove(@NotNull RemovalReason reason) {
        // Only a discard on the server spawns the blue dust burst and blastwave; removals for
        // other reasons, such as being killed or unloaded, show no burst.
        if (reason == RemovalReason.DISCARDED && !level.isClientSide) {
            Vec3 burstPos = this.position().add(0, this.getBbHeight() / 2.0, 0);
            MagicManager.spawnParticles(level,
                    new DustColorTransitionOptions(
                            new Vector3f(0.2F, 0.55F, 1.0F),
                            new Vector3f(0.75F, 0.9F, 1.0F),
                            0.12f
                    ),
                    burstPos.x, burstPos.y, burstPos.z,
                    28, 0.35, 0.35, 0.53, 0.0, true
            );
            MagicManager.spawnParticles(level,
                    new BlastwaveParticleOptions(0.2F, 0.55F, 1.0F, 0.5f),
                    burstPos.x, burstPos.y, burstPos.z,
                    1, 0.0, 0.0, 0.0, 0.0, true
            );
        }
        super.remove(reason);
    }
}
