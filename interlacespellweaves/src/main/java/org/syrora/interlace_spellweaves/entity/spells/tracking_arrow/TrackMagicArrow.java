/*
 * A magic projectile that steers toward a chosen entity. The target is held both as a cached
 * entity and as a UUID; only the UUID is saved to NBT, and the spawn packet carries the owner and
 * target as integer ids from m_19879_. Each m_8119_ runs the parent logic first, then turns the
 * motion toward the target, and drops the target for good once steering reports failure. Entity
 * hits are handled only when m_9236_().f_46443_ is false, dealing MARK_SHOT damage.
 */
package org.syrora.interlace_spellweaves.entity.spells.tracking_arrow;

import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.network.NetworkHooks;

import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.registries.RegistrySpell;

public class TrackMagicArrow extends AbstractMagicProjectile implements IEntityAdditionalSpawnData {
    /**
     * This may be null while homingTargetUUID is set, as after loading from NBT; getHomingTarget
     * refills it on the server.
     */
    @Nullable Entity cachedHomingTarget;
    @Nullable UUID homingTargetUUID;

    public TrackMagicArrow(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
        this.m_20242_(true);
    }

    public TrackMagicArrow(Level level, LivingEntity shooter) {
        this(RegistryEntity.TRACK_MAGIC_ARROW.get(), level);
        this.m_5602_(shooter);
    }


    /**
     * Keeps the length of rotation as the speed and adds a random offset of length inaccuracy to
     * the unit direction. Example: rotation of length 2 with inaccuracy 0.1 gives a direction
     * tilted by at most that 0.1 offset, renormalized and scaled back to 2.
     */
    public void shoot(Vec3 rotation, float inaccuracy) {
        double speed = rotation.m_82553_();
        Vec3 offset = Utils.getRandomVec3(1.0D).m_82541_().m_82490_(inaccuracy);
        Vec3 motion = rotation.m_82541_().m_82549_(offset).m_82541_().m_82490_(speed);
        super.shoot(motion);
    }


    @Override
    public @Nullable Entity getHomingTarget() {


        // A live cache wins. Otherwise, on a ServerLevel, the UUID is looked up with m_8791_ and
        // the result is cached even if it is null. On other levels, with no cache, this returns
        // null.
        if(cachedHomingTarget != null && !cachedHomingTarget.m_213877_()) {
            return cachedHomingTarget;
        } else if (homingTargetUUID != null && m_9236_() instanceof ServerLevel serverLevel) {
            cachedHomingTarget = serverLevel.m_8791_(homingTargetUUID);
            return cachedHomingTarget;
        } else
            return null;
    }

    /**
     * Sets both fields together, so the cache and the saved id name the same entity.
     */
    public void setHomingTarget(LivingEntity entity) {
        homingTargetUUID = entity.m_20148_();
        cachedHomingTarget = entity;
    }

    public void m_8119_() {
        super.m_8119_();
        Entity homingTarget;
        if ((homingTarget = this.getHomingTarget()) != null) {
            // A failure clears both fields, so homing stops until setHomingTarget or readSpawnData
            // sets a target again.
            if (!this.doHomingTowards(homingTarget)) {
                this.homingTargetUUID = null;
                this.cachedHomingTarget = null;
            }
        }

    }

    private boolean doHomingTowards(Entity target) {
        if (target.m_213877_()) {
            return false;
        } else {
            Vec3 motion = this.m_20184_();
            double speed = this.m_20184_().m_82553_();
            // The aim point is the centre of the target's box plus the target's current velocity,
            // which leads a moving target. delta is a raw offset, not a unit vector, so farther
            // targets pull harder.
            Vec3 delta = target.m_20191_().m_82399_().m_82546_(this.m_20182_()).m_82549_(target.m_20184_());
            float lerpFactor = 0.08F;
            // Each component moves 8% toward delta, then the result is rescaled to the old speed.
            // Example: motion (1,0,0) with delta (0,10,0) lerps to (0.92,0.8,0), which becomes
            // about (0.755,0.656,0).
            Vec3 newMotion = (new Vec3(Mth.m_14139_(lerpFactor, motion.f_82479_, delta.f_82479_), Mth.m_14139_(lerpFactor, motion.f_82480_, delta.f_82480_), Mth.m_14139_(lerpFactor, motion.f_82481_, delta.f_82481_))).m_82541_().m_82490_(speed);
            this.m_20256_(newMotion);
            // For f_19797_ up to 10, this always succeeds. After that, a target behind the new
            // heading (negative dot product) ends homing.
            return this.f_19797_ <= 10 || !(newMotion.m_82526_(delta) < 0.0);
        }
    }


    /**
     * Both particle hooks are left empty, so this projectile shows no trail or impact particles.
     */
    @Override
    public void trailParticles() {

    }

    @Override
    public void impactParticles(double x, double y, double z) {

    }

    @Override
    public float getSpeed() {
        return 1.85F;
    }

    @Override
    public Optional<Supplier<SoundEvent>> getImpactSound() {
        return Optional.empty();
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        if(!m_9236_().f_46443_) {
            Entity target = pResult.m_82443_();
            Entity owner = this.m_19749_();
            DamageSources.applyDamage(target, this.damage, RegistrySpell.MARK_SHOT.get().getDamageSource(this, owner));
            // f_19802_ is zeroed only on the homing target; other entities hit keep their value,
            // and a null UUID never matches.
            if(target.m_20148_().equals(homingTargetUUID)) {
                target.f_19802_ = 0;
            }
            this.m_146870_();
        }
    }


    protected void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        if (this.homingTargetUUID != null) {
            pCompound.m_128362_("homingTarget", this.homingTargetUUID);
        }

    }

    protected void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // Tag type 11 is checked before reading, so data without the key leaves homingTargetUUID
        // null.
        if (pCompound.m_128425_("homingTarget", 11)) {
            this.homingTargetUUID = pCompound.m_128342_("homingTarget");
        }

    }

    @Override
    public void writeSpawnData(FriendlyByteBuf buffer) {
        Entity owner = this.m_19749_();
        // 0 is written for a missing owner or target. The reader looks 0 up with m_6815_ and
        // assigns only non-null results.
        buffer.writeInt(owner == null ? 0 : owner.m_19879_());
        Entity homingTarget = getHomingTarget();
        buffer.writeInt(homingTarget == null ? 0 : homingTarget.m_19879_());
    }

    @Override
    public void readSpawnData(FriendlyByteBuf additionalData) {
        // The reads must stay in write order: owner id first, then target id.
        Entity owner = this.m_9236_().m_6815_(additionalData.readInt());
        if(owner != null) {
            this.m_5602_(owner);
        }
        Entity homingTarget = this.m_9236_().m_6815_(additionalData.readInt());
        if(homingTarget != null) {
            cachedHomingTarget = homingTarget;
            homingTargetUUID = homingTarget.m_20148_();
        }
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        // The Forge spawning packet is what makes writeSpawnData and readSpawnData run for this
        // entity.
        return NetworkHooks.getEntitySpawningPacket(this);
    }



}
