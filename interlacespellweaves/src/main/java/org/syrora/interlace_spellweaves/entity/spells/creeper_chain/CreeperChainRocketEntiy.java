/*
 * A creeper-head rocket follows a timed flight driven by a synced age counter. It rises for 40
 * ticks, then hovers while the server copies the tracked target's position each tick until tick
 * 95. It waits, is fired straight at the last recorded point at tick 105, and speeds up until tick
 * 130. Only the server advances LIFE_TICKS and writes the target id and coordinates; the client
 * renderer reads both to draw the aim marker and to turn the head. Any hit runs the same 3.5-block
 * falloff blast and creeper ring as the plain chain projectile, and a rocket that has not hit
 * anything is removed once its age passes 200.
 */
package org.syrora.interlace_spellweaves.entity.spells.creeper_chain;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;
import io.redspace.ironsspellbooks.spells.evocation.ChainCreeperSpell;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.syrora.interlace_spellweaves.entity.boss.nameless_wizards.NamelessWizardsEntity;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;

public class CreeperChainRocketEntiy extends AbstractMagicProjectile {

    public CreeperChainRocketEntiy(EntityType<? extends CreeperChainRocketEntiy> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }
    /**
     * Holds the target entity id, with -1 meaning no target; setTarget writes it and getTarget
     * resolves it.
     */
    private static final EntityDataAccessor<Integer> TARGET_ID = SynchedEntityData.m_135353_(CreeperChainRocketEntiy.class, EntityDataSerializers.f_135028_);

    /**
     * This age counter drives every flight phase. It is incremented on the server and synced, so
     * the renderer sees the same phase.
     */
    static final EntityDataAccessor<Integer> LIFE_TICKS = SynchedEntityData.m_135353_(CreeperChainRocketEntiy.class, EntityDataSerializers.f_135028_);
    static final EntityDataAccessor<BlockPos> TARGET_POS = SynchedEntityData.m_135353_(CreeperChainRocketEntiy.class, EntityDataSerializers.f_135038_);
    /**
     * The last recorded target point, stored as floats. It stays at zero until the hover phase
     * sees a living target.
     */
    private static final EntityDataAccessor<Float> TARGET_X = SynchedEntityData.m_135353_(CreeperChainRocketEntiy.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> TARGET_Y = SynchedEntityData.m_135353_(CreeperChainRocketEntiy.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> TARGET_Z = SynchedEntityData.m_135353_(CreeperChainRocketEntiy.class, EntityDataSerializers.f_135029_);
    public int getLifeTicks() {
        return this.f_19804_.m_135370_(LIFE_TICKS);
    }
    public Vec3 getTargetPos() {
        return new Vec3(this.f_19804_.m_135370_(TARGET_X), this.f_19804_.m_135370_(TARGET_Y), this.f_19804_.m_135370_(TARGET_Z));
    }

    public void setTargetVec3(Vec3 pos) {
        this.f_19804_.m_135381_(TARGET_X, (float) pos.f_82479_);
        this.f_19804_.m_135381_(TARGET_Y, (float) pos.f_82480_);
        this.f_19804_.m_135381_(TARGET_Z, (float) pos.f_82481_);
    }
    /**
     * Registers the defaults: no target, age 0 and a target point at zero. The renderer treats a
     * zero-length target point as unset.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(TARGET_ID, -1);
        this.f_19804_.m_135372_(LIFE_TICKS, 0);
        this.f_19804_.m_135372_(TARGET_X, 0.0F);
        this.f_19804_.m_135372_(TARGET_Y, 0.0F);
        this.f_19804_.m_135372_(TARGET_Z, 0.0F);
    }

    public void setTarget(@Nullable LivingEntity target) {
        if (target != null) {
            this.f_19804_.m_135381_(TARGET_ID, target.m_19879_());
        } else {
            this.f_19804_.m_135381_(TARGET_ID, -1);
        }
    }

    /**
     * Looks the id up in the current level, so on either side it returns null when the entity is
     * gone or not living.
     */
    @Nullable
    public LivingEntity getTarget() {
        int id = this.f_19804_.m_135370_(TARGET_ID);
        if (id == -1) {
            return null;
        }
        Entity entity = this.m_9236_().m_6815_(id);
        return (entity instanceof LivingEntity living) ? living : null;
    }

    /**
     * Constructors set no target; without setTarget the recorded point stays at zero and the
     * launch aims there. The velocity from shoot is replaced on the first tick, because the rising
     * phase sets motion every tick.
     */
    public CreeperChainRocketEntiy(LivingEntity shooter, Level level,float speed,float damage) {
        super(RegistryEntity.CREEPER_HEAD_R_PROJECTILE.get(), level);
        m_5602_(shooter);
        this.speed = speed;
        this.damage = damage;
        this.explosionRadius = 5;
        shoot(shooter.m_20154_());
    }

    /**
     * The vector's length becomes the speed, which later scales the launch at tick 105.
     */
    public CreeperChainRocketEntiy(LivingEntity shooter, Level level, Vec3 speed, float damage) {
        this(RegistryEntity.CREEPER_HEAD_R_PROJECTILE.get(), level);
        m_5602_(shooter);
        this.damage = damage;
        this.explosionRadius = 5;
        this.speed = (float) speed.m_82553_();
        shoot(speed);
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
    }

    @Override
    public void m_8119_() {
        if (!m_9236_().f_46443_) {
            // Particles come from the previous-tick position and are emitted only on the server.
            impactParticles(this.f_19790_, this.f_19791_, this.f_19792_);
            HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);
            if (hitresult.m_6662_() != HitResult.Type.MISS) {
                this.m_6532_(hitresult);
            }
        }

        // The phase is chosen from the value read before the increment, so the first tick runs as
        // age 0. The client uses whatever age was last synced.
        int ticks =this.f_19804_.m_135370_(LIFE_TICKS);
        if (!m_9236_().f_46443_) {
            this.f_19804_.m_135381_(LIFE_TICKS, ticks + 1);
        }
        // 0-2s 缓慢上升
        if (ticks < 40) {
            // Upward speed is fixed every tick: 40 ticks at 0.15 lift the rocket 6 blocks.
            this.m_20334_(0, 0.15, 0);
        }
        // 2-4.75s 悬浮并锁定目标
        else if (ticks < 95) {
            // Zeroing motion each tick holds the rocket still even if something pushed it.
            this.m_20256_(Vec3.f_82478_);
            // 每帧获取目标位置，以便让前端能画出实时偏移线
            if(!this.m_9236_().f_46443_){
                updateDynamicTargeting();
            }
        }
        // 5.25s 发射 (105 tick)
        else if (ticks == 105) {
            // This fires only on exactly tick 105. Ticks 95 to 104 fall into the flight branch
            // below, but motion is still zero there, so scaling keeps the rocket in place.
            if (!this.m_9236_().f_46443_) {
                launchTowardsTarget();
            }
        }
        // 飞行阶段
        else {
            // 稍微加速飞向目标
            if(ticks<130)
                this.m_20256_(this.m_20184_().m_82490_(1.05));
            // Acceleration covers ticks 106 to 129, which is 24 steps of 5%. A launch speed of 1.0
            // therefore ends near 3.23, and the rotation follows that motion.
            ProjectileUtil.m_37284_(this, 1.0f);
        }

        // 200 tick 处销毁
         if (ticks > 200) {
            // The rocket is discarded once its age passes 200, yet it still moves once more this
            // tick.
            this.m_146870_();
        }
        // Position advances after the phase has set the motion, so the rise and the launch both
        // take effect in the same tick.
        this.m_146884_(this.m_20182_().m_82549_(this.m_20184_()));
        this.m_6075_();
    }


    /**
     * Only the server calls this, and only while hovering. A dead or missing target leaves the
     * last point, so the rocket still flies to where the target was last seen.
     */
    private void updateDynamicTargeting() {
        LivingEntity target = this.getTarget();
        // 只有当目标存活时才更新位置，否则保持原位置
        if (target != null && target.m_6084_()) {
            setTargetVec3(target.m_20182_());
        }
    }


    /**
     * 锁定并发射逻辑
     */
    private void launchTowardsTarget() {
        // With the rocket at (0, 70, 0), target point (3, 64, 4) and speed 2, the difference (3,
        // -6, 4) has length √61 ≈ 7.81. The velocity is then about (0.77, -1.54, 1.02).
        Vec3 targetVec = this.getTargetPos();

        // 计算方向
        Vec3 dir = targetVec.m_82546_(this.m_20182_()).m_82541_();

        // 设置发射速度（使用 speed）
        this.m_20256_(dir.m_82490_(this.speed));
    }


    /**
     * Only the shooter constructors set these; the constructor that takes just a type and level
     * leaves both at zero.
     */
    protected float damage;
    protected float speed;


    /**
     * 为两端设置不同的处理方法
     */
    @Override
    protected void m_6532_(HitResult hitResult) {
        // The client does nothing; only the server applies damage, the blast and the ring.
        if (this.m_9236_().f_46443_) {
        } else {
            float explosionRadius = 3.5f; // 爆炸半径

            // 获取所有在爆炸半径内的实体
            List<Entity> entities = this.m_9236_().m_45933_(this, this.m_20191_().m_82400_(explosionRadius));
            for (Entity entity : entities) {
                // Falloff works as in the plain projectile: distance from the hit point against
                // 3.5 blocks, with a quadratic drop.
                double distance = entity.m_20182_().m_82554_(hitResult.m_82450_());
                if (distance < explosionRadius) {
                    // 跳过死亡实体
                    if (entity instanceof LivingEntity livingEntity && livingEntity.m_21224_() && !m_5603_(entity)) {
                        continue;
                    }
                    float damage = (float) (this.damage * (1.0 - Math.pow(distance / explosionRadius, 2))); // 二次衰减
                    DamageSources.applyDamage(entity, damage, SpellRegistry.LOB_CREEPER_SPELL.get().getDamageSource(this, this.m_19749_()));
                    entity.f_19802_ = 0;

                    if (this.m_19749_() instanceof NamelessWizardsEntity wizard && entity instanceof LivingEntity victim) {
                        wizard.setHealthAttack(3, victim);
                    }
                }
            }
            // 触发爆炸效果
            this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, false, Level.ExplosionInteraction.NONE);
            // 计算新实体的生成位置（在实体的位置上方0.5格生成新实体）
            Vec3 spawn = this.m_20182_();
            // The ring spawns 0.5 above the rocket, carrying its damage; the owner must be living
            // for the cast.
            ChainCreeperSpell.summonCreeperRing(this.m_9236_(), (LivingEntity) this.m_19749_(), spawn.m_82520_(0, 0.5, 0), this.damage, 8);
            this.m_146870_();
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // The Forge spawn packet makes the client create a matching rocket.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void trailParticles() {
        Vec3 center = this.m_20191_().m_82399_();
        m_9236_().m_7106_(ParticleTypes.f_123762_, center.f_82479_, center.f_82480_, center.f_82481_, 0.0, 0.0, 0.0);
    }

    @Override
    public void impactParticles(double x, double y, double z) {
        // Age 105 splits the particles: one with 0.05 spread per call before launch, and five with
        // 0.1 spread from then on.
        if(getLifeTicks()<105)
            MagicManager.spawnParticles(m_9236_(), ParticleTypes.f_123762_, x, y, z, 1, 0.05, 0.05, 0.05, 0.25, true);
        else
            MagicManager.spawnParticles(m_9236_(),  ParticleTypes.f_123756_, x, y, z, 5, 0.1, 0.1, 0.1, 0.25, true);
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public Optional<Supplier<SoundEvent>> getImpactSound() {
        return Optional.empty();
    }

    @Override
    public void onAntiMagic(MagicData playerMagicData) {
        // Anti-magic removes the rocket with no blast or ring.
        this.m_146870_();
    }

    @Override
    public boolean m_6000_(double pX, double pY, double pZ) {
        int ticks = this.getLifeTicks();
        // 锁定阶段开始后（>=40 tick）始终渲染
        if (ticks >= 40) {
            return true;
        }
        // 升空阶段交还给 Minecraft 进行视角剔除。
        return super.m_6000_(pX, pY, pZ);
    }
}
