/*
 * Spell-summoned sandstorm entity whose lifecycle, damage and look are driven by a few synced
 * values. Each call to m_8119_ picks a velocity from a move target or from fixed powers and moves
 * the storm on the server. On the client it emits sand-colored particles and plays animations. It
 * also steps the state from appearing (1) to active (0) to vanishing (2), hurts living entities on
 * behalf of the caster, and counts the lifespan down until the entity is discarded at zero. The
 * caster is kept both as a reference and as a UUID, so it can be found again after loading.
 */
package org.syrora.interlace_spellweaves.compat.cataclysm.entity.sandstorm;

import com.github.L_Ender.cataclysm.Cataclysm;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.syrora.interlace_spellweaves.compat.cataclysm.CataReg;
import org.syrora.interlace_spellweaves.particle.StormParticleOptions;

public class SandstormEntity extends Entity {

    /**
     * Synced values, so the client sees the same lifespan, state, scale and trigger as the server;
     * their starting values are set in m_8097_.
     */
    protected static final EntityDataAccessor<Integer> LIFESPAN = SynchedEntityData.m_135353_(SandstormEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> STATE = SynchedEntityData.m_135353_(SandstormEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DATA_SCALE = SynchedEntityData.m_135353_(SandstormEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> DATA_SPAWN_TRIGGER = SynchedEntityData.m_135353_(SandstormEntity.class, EntityDataSerializers.f_135028_);

    public AnimationState SpawnAnimationState = new AnimationState();
    public AnimationState DespawnAnimationState = new AnimationState();
    private LivingEntity caster;
    private UUID casterUuid;
    /**
     * Last trigger count the client has acted on; a difference from the synced counter restarts
     * the spawn animation.
     */
    private int lastSpawnAnimTrigger;
    /**
     * When set, it overrides the power vector in updateMotion.
     */
    private Vec3 moveTarget;
    /**
     * Constant per-call velocity, used only when there is no move target.
     */
    public double xPower;
    public double yPower;
    public double zPower;

    public SandstormEntity(EntityType<?> entityTypeIn, Level worldIn) {
        super(entityTypeIn, worldIn);

    }
    /**
     * Starts the storm in state 1 (appearing), so m_8119_ plays the spawn animation first.
     */
    public SandstormEntity(Level worldIn, double x, double y, double z, int lifespan, float offset, LivingEntity casterIn){

        this(CataReg.SANDSTORM.get(), worldIn);
        setLifespan(lifespan);
        m_6034_(x, y, z);
        setState(1);
        setCaster(casterIn);
    }

    /**
     * Zeroes the powers, so without setMove or a move target the storm stands still.
     */
    public SandstormEntity(Level worldIn, double x, double y, double z, int lifespan, LivingEntity casterIn, float damage) {

        this( worldIn, x, y, z, lifespan, 0, casterIn);
        setDamage(damage);
        xPower = 0;
        yPower = 0;
        zPower = 0;
    }
    private static final EntityDataAccessor<Float> DATA_DAMAGE = SynchedEntityData.m_135353_(SandstormEntity.class, EntityDataSerializers.f_135029_);
    public void setDamage(float damage) {
        this.f_19804_.m_135381_(DATA_DAMAGE, damage);
    }
    public float getDamage() {
        return this.f_19804_.m_135370_(DATA_DAMAGE);
    }

    public void setMove(Vec3 move){
        this.xPower = move.f_82479_;
        this.yPower = move.f_82480_;
        this.zPower = move.f_82481_;
    }
    public int getLifespan() {
        return this.f_19804_.m_135370_(LIFESPAN);
    }

    public void setLifespan(int lifespan) {
        this.f_19804_.m_135381_(LIFESPAN, lifespan);
    }
    public int getState() {
        return this.f_19804_.m_135370_(STATE);

    }
    public void setState(int state) {
        this.f_19804_.m_135381_(STATE, state);

    }
    public float getScale() {
        return this.f_19804_.m_135370_(DATA_SCALE);
    }

    public void setScale(float scale) {
        this.f_19804_.m_135381_(DATA_SCALE, scale);

    }
    public int getSpawnAnimTrigger() {
        return this.f_19804_.m_135370_(DATA_SPAWN_TRIGGER);
    }

    /**
     * A counter rather than a flag, so every call changes the synced value and the client restarts
     * the animation even when it is triggered repeatedly.
     */
    public void triggerSpawnAnimation() {
        this.f_19804_.m_135381_(DATA_SPAWN_TRIGGER, getSpawnAnimTrigger() + 1);
    }

    @Nullable
    public Vec3 getMoveTarget() {
        return moveTarget;
    }

    public void setMoveTarget(@Nullable Vec3 target) {
        moveTarget = target;
    }
    /**
     * Saves lifespan, scale and damage, plus the owner UUID only when one is known. The state is
     * not saved, so a reloaded storm starts from the default state 0.
     */
    @Override
    public void m_7380_(CompoundTag compound) {
        compound.m_128405_("Lifespan", this.getLifespan());
        compound.m_128350_("Scale", this.getScale());
        if (this.casterUuid != null) {
            compound.m_128362_("Owner", this.casterUuid);
        }
        compound.m_128350_("Damage", this.getDamage());
    }

    /**
     * Scale and damage are read only when present; otherwise the defaults from m_8097_ stay.
     */
    @Override
    public void m_7378_(CompoundTag compound) {
        this.setLifespan(compound.m_128451_("Lifespan"));
        if(compound.m_128441_("Scale"))
            this.setScale(compound.m_128457_("Scale"));
        if (compound.m_128403_("Owner")) {
            this.casterUuid = compound.m_128342_("Owner");
        }
        if(compound.m_128441_("Damage")){
            this.setDamage((compound.m_128457_("Damage")));
        }
    }
    /**
     * Defaults: 300 lifespan, state 0, scale 1, trigger 0, damage 5.
     */
    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(LIFESPAN, 300);
        this.f_19804_.m_135372_(STATE,0);
        this.f_19804_.m_135372_(DATA_SCALE, 1F);
        this.f_19804_.m_135372_(DATA_SPAWN_TRIGGER, 0);
        this.f_19804_.m_135372_(DATA_DAMAGE,5.0f);
    }

    /**
     * The UUID lookup runs only in a ServerLevel and only while no caster is cached. On the client
     * this stays null unless setCaster was called there.
     */
    @Nullable
    public LivingEntity getCaster() {
        if (caster == null && casterUuid != null && m_9236_() instanceof ServerLevel) {
            Entity entity = ((ServerLevel) m_9236_()).m_8791_(casterUuid);
            if (entity instanceof LivingEntity) {
                caster = (LivingEntity) entity;
            }
        }
        return caster;
    }

    @Override
    public void m_8119_() {

        super.m_8119_();
        // Motion is chosen before the move, so the move uses this call's velocity.
        updateMotion();
        if (!m_9236_().f_46443_) {
            Vec3 delta = this.m_20184_();
            if (delta.m_82556_() > 0) {
                this.m_6478_(MoverType.SELF, delta);
            }
        }
        // A storm whose caster is found but fails m_6084_ ends via m_146870_; with no caster it
        // keeps running.
        LivingEntity owner = getCaster();
        if (owner != null && !owner.m_6084_()) {
            this.m_146870_();
        }
        // Color jitter example: r falls in 0.89 to 0.93 and b in 0.69 to 0.75, a sand tone. The
        // four particle layers shrink from about 2.75 to 1.25 base size, each multiplied by scale
        // and tied to this entity's id.
        if (this.m_9236_().f_46443_) {
            float jitter = .04f;
            float r = .89f + f_19796_.m_188501_() * jitter;
            float g = .85f + f_19796_.m_188501_() * jitter;
            float b = .69f + f_19796_.m_188501_() * jitter * 1.5f;
        float scale = getScale();
        this.m_9236_().m_7106_(new StormParticleOptions(r, g, b, (2.75f + f_19796_.m_188501_() * .6f) * scale, (3.75f + f_19796_.m_188501_() * .6f) * scale, this.m_19879_()), this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
        this.m_9236_().m_7106_(new StormParticleOptions(r, g, b, (2.5f + f_19796_.m_188501_() * .45f) * scale, (3f + f_19796_.m_188501_() * .45f) * scale, this.m_19879_()), this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
        this.m_9236_().m_7106_(new StormParticleOptions(r, g, b, (2.25f + f_19796_.m_188501_() * .45f) * scale, (2.25f + f_19796_.m_188501_() * .45f) * scale, this.m_19879_()), this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
        this.m_9236_().m_7106_(new StormParticleOptions(r, g, b, (1.25f + f_19796_.m_188501_() * .45f) * scale, (1.25f + f_19796_.m_188501_() * .45f) * scale, this.m_19879_()), this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
        // Responds to triggerSpawnAnimation: it resets both animations and starts spawn from
        // f_19797_.
        int trigger = getSpawnAnimTrigger();
        if (trigger != this.lastSpawnAnimTrigger) {
            this.lastSpawnAnimTrigger = trigger;
            SpawnAnimationState.m_216973_();
            DespawnAnimationState.m_216973_();
            SpawnAnimationState.m_216977_(f_19797_);
        }
    }
        // The state changes run on both sides, so the server's synced state follows the lifecycle
        // too; only the animations are the client's.
        if(getState() == 1){//出现的状态
            // Restarts the spawn animation if nothing has started it. From the default 300, the
            // check below first passes at 294, so state 1 lasts six calls.
            if(this.m_9236_().f_46443_ && !SpawnAnimationState.m_216984_()){
                SpawnAnimationState.m_216977_(f_19797_);
            }
            if (getLifespan() < 295){
                setState(0);
            }
        }
        // The despawn animation starts once lifespan drops under 10, leaving about nine calls
        // before removal. State 2 then matches neither branch, so it is not re-entered.
        if(getState() == 0){
            if(getLifespan() < 10){
                if(this.m_9236_().f_46443_ && !DespawnAnimationState.m_216984_()){
                    SpawnAnimationState.m_216973_();
                    DespawnAnimationState.m_216977_(f_19797_);
                }
                setState(2);
            }
        }
        if (!this.m_20067_() && this.m_9236_().f_46443_) {
            Cataclysm.PROXY.playWorldSound(this, (byte) 2);
        }
        float scale = getScale();

        // The box grows by 0.25*scale on x and 0.2*scale on z but not on y. At scale 2 that is 0.5
        // and 0.4.
        for (LivingEntity entity : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82377_(0.25 * scale, 0, 0.2 * scale))) {
            // At scale 1 or below, a target is hit only when f_19797_ is a multiple of 5; above 1
            // it is hit on every call.
            if (getScale() > 1 || f_19797_ % 5 == 0) {
                damage(entity);
            }
        }
        // The decrement comes after all checks, so the thresholds above see the value from before
        // this call.
        setLifespan(getLifespan()-1);
        if (this.getLifespan() <= 0){
            Cataclysm.PROXY.clearSoundCacheFor(this); //停止一些声音，如果加了的话

            this.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    /**
     * Keeps the UUID in step with the reference so the owner survives saving, where only the UUID
     * is written.
     */
    public void setCaster(@Nullable LivingEntity casterIn) {
        this.caster = casterIn;
        this.casterUuid = casterIn == null ? null : casterIn.m_20148_();
    }

    /**
     * Damage is applied only off the client and only with a resolvable caster, using the SAND
     * spell's damage source with this storm as the direct source.
     */
    private void damage(LivingEntity entity) {
        if (!m_9236_().f_46443_) {
            Entity casterEntity = getCaster();
            if (casterEntity != null) {
                SpellDamageSource source = CataReg.SAND.get().getDamageSource(this, casterEntity);
                DamageSources.applyDamage(entity, getDamage(), source);
        }
    }
    }
    /**
     * Without a caster the velocity is left unchanged.
     */
    protected void updateMotion() {
        LivingEntity owner = getCaster();
        if (owner == null)
            return;

        if (moveTarget != null) {

            Vec3 to = moveTarget.m_82546_(this.m_20182_());

            double horizontalDist = Math.sqrt(to.f_82479_ * to.f_82479_ + to.f_82481_ * to.f_82481_);
            // Within 1.5 blocks horizontally the storm stops, so it does not jitter around the
            // target.
            if (horizontalDist < 1.5) {
                this.m_20256_(Vec3.f_82478_);
            }
            else {
                // Heads toward the target horizontally at 0.2 per call; the vertical gap is
                // ignored. Example: a target offset of (3, y, 4) gives a distance of 5 and a
                // velocity of (0.12, 0, 0.16).
                this.m_20256_(new Vec3(to.f_82479_, 0, to.f_82481_).m_82541_().m_82490_(0.2));//vortex current movement speed
                // 沙暴移动速度
            }
        }
        else {
            this.m_20256_(new Vec3(xPower,yPower,zPower));
        }
    }
    /**
     * Lets the renderer fetch animations by name. An unknown name gets a fresh, never-started
     * state each time.
     */
    public AnimationState getAnimationState(String input) {
        if ("spawn".equals(input)) {

            return SpawnAnimationState;
        } else if ("despawn".equals(input))
            return DespawnAnimationState;
        else
            return new AnimationState();
    }

}
