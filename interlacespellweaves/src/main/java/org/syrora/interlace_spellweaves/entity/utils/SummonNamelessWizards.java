/*
 * Places a short-lived, non-colliding marker that plays a summoning ritual and then spawns the
 * NamelessWizardsEntity boss in its place. The update method drives everything from two counters.
 * f_19797_ times the sounds, the screen shake and the client particles. lifetime counts down only
 * in the server branch until spawnBoss runs and the marker removes itself. lifetime is written to
 * and read from NBT, so a reload resumes the countdown and the load hook restarts the shake, while
 * the caster reference only turns the boss and is not saved.
 */
package org.syrora.interlace_spellweaves.entity.utils;

import io.redspace.ironsspellbooks.api.util.CameraShakeData;
import io.redspace.ironsspellbooks.api.util.CameraShakeManager;
import io.redspace.ironsspellbooks.particle.BlastwaveParticleOptions;
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.syrora.interlace_spellweaves.entity.boss.nameless_wizards.NamelessWizardsEntity;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.registries.RegistrySpell;
import org.syrora.interlace_spellweaves.util.EntityUtil;

public class SummonNamelessWizards extends Entity {

    private int lifetime = 100; // 5秒，20TPS
    /**
     * Set once spawnBoss has run, so a later countdown check cannot spawn a second boss; it is not
     * written to NBT.
     */
    private boolean bossSpawned = false;
    @Nullable
//施法者
    private LivingEntity user;

    /**
     * Shake registered with CameraShakeManager on the server; it is held so it can be removed
     * along with the marker, and it stays null until createScreenShake registers one.
     */
    private CameraShakeData cameraShakeData;

    public SummonNamelessWizards(EntityType<?> entityType, Level level) {
        super(entityType, level);
        // 不参与物理碰撞
        this.f_19794_ = true;
    }

    /**
     * lifetime sets how many server updates pass before the boss appears; user may be null, in
     * which case the boss is not turned toward anyone.
     */
    public SummonNamelessWizards(Level level, double x, double y, double z, int lifetime, @Nullable LivingEntity user) {
        this(RegistryEntity.SUMMON_NAMELESS.get(), level);
        this.m_6034_(x, y, z);
        this.lifetime = lifetime;
        this.user = user;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.f_19797_ == 1) {
            this.createScreenShake();
        }
        if (this.f_19797_ % 20 == 1) {
            this.m_5496_(SoundRegistry.EARTHQUAKE_LOOP.get(), 2.0F, 0.9F + this.f_19796_.m_188501_() * 0.15F);

        }
        // lifetime only changes in the server branch, so this closing sound fires when the server
        // countdown reaches 2, shortly before the spawn.
        if (this.lifetime - 2 == 0) {
            this.m_5496_(SoundEvents.f_11860_, 1.5F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
        }
        // f_19797_ / 30 > 1.5 means f_19797_ above 45, about when the particle lines reach full
        // height; from then on the impact sound repeats every 10.
        if (this.f_19797_ / 30f > 1.5 && this.f_19797_ % 10 == 0) {
            this.m_5496_(SoundRegistry.EARTHQUAKE_IMPACT.get(), 1.5F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
        }

        if (!m_9236_().f_46443_) { // 服务器端
            // Post-decrement compares the old value: with lifetime 100, the first 100 server
            // updates count it down to 0, and the 101st sees 0, spawns the boss and removes the
            // marker.
            if (lifetime-- <= 0 && !bossSpawned) {
                spawnBoss();
                m_146870_(); // 移除该实体
            }
        } else { // 客户端
            // 客户端粒子效果
            Vec3 centerPos = this.m_20183_().m_252807_();
            // The shared line tip rises by 1/30 per count and stops at maxHeight: f_19797_ 15 puts
            // it 0.5 above center, and 45 or more puts it at 1.5.
            float currentHeight = f_19797_/ 30f;
            float maxHeight = 1.5f;
            // Four lines run from points 0.5 below center at the corners (±0.5, ±0.5) to the one
            // rising tip, tracing a pyramid.
            for (int i : new int[]{-1, 1}) {
                for (int j : new int[]{-1, 1}) {
                    Vec3 corner = centerPos.m_82520_(i * 0.5, -0.5, j * 0.5);
                    Vec3 topPoint = centerPos.m_82520_(0, Math.min(currentHeight, maxHeight), 0);
                    EntityUtil.clientParticleLine(corner, topPoint, m_9236_(), 10, ParticleTypes.f_123809_);
                }
            }
            Vec3 burstPos = centerPos.m_82520_(0, maxHeight, 0);
            // A single blastwave at 97, tinted with the TOTEM_RITE school colour, just before the
            // default 100-count lifetime ends.
            if (this.f_19797_ == 97){
                this.m_9236_().m_7106_(new BlastwaveParticleOptions(RegistrySpell.TOTEM_RITE.get().getSchoolType().getTargetingColor(), 4.0F), burstPos.f_82479_, burstPos.f_82480_, burstPos.f_82481_, 0, 0, 0);
            }
            // Once the tip has topped out, every tenth count bursts 30 particles from it with each
            // velocity component in [-0.7, 0.7).
            if (currentHeight >= maxHeight && f_19797_ % 10 == 0) {
                for (int k = 0; k < 30; k++) {
                    double vx = (Math.random() - 0.5) * 1.4;
                    double vy = (Math.random() - 0.5) * 1.4;
                    double vz = (Math.random() - 0.5) * 1.4;
                    m_9236_().m_7106_(ParticleTypes.f_123808_, burstPos.f_82479_, burstPos.f_82480_, burstPos.f_82481_, vx, vy, vz);

                }
            }
        }
    }
    protected void createScreenShake() {
        // A shake already started on load is kept, so the first tick after a reload adds no second one.
        if (!this.m_9236_().f_46443_ && !this.m_213877_() && this.cameraShakeData == null) {
            // Duration is lifetime minus f_19797_, so a shake started on reload covers only the
            // time that is left.
            this.cameraShakeData = new CameraShakeData(this.m_9236_(), this.lifetime - this.f_19797_, this.m_20182_(), 15.0F);
            CameraShakeManager.addCameraShake(this.cameraShakeData);
        }
    }

    private void spawnBoss() {
        if (m_9236_().f_46443_) return;
        ServerLevel serverLevel = (ServerLevel) m_9236_();
        NamelessWizardsEntity boss = RegistryEntity.NAMELESS.get().m_20615_(serverLevel);
        // bossSpawned is still set when creation returns null, so a failed creation is not
        // retried.
        if (boss != null) {
            boss.setNowPos(this.m_20183_());
            boss.setHomePos(this.m_20183_());
            boss.setNeedIllusion(true);
            boss.setPreActType(NamelessWizardsEntity.ActType.START);
            // m_6518_ gets the difficulty at the marker's block and MOB_SUMMONED, and the boss is
            // only added to the level after this setup.
            boss.m_6518_(serverLevel, serverLevel.m_6436_(this.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
            boss.setAlphaPercent(100);
            if (user != null) {
                // 计算朝向，让Boss面向施法者
                double dx = user.m_20185_() - this.m_20185_();
                double dz = user.m_20189_() - this.m_20189_();
                // atan2 gives the angle from +X toward +Z, and subtracting 90 converts it to the
                // yaw passed to the boss. With the caster straight along +Z (dx 0, dz 5), atan2 is
                // 90° and the yaw is 0; straight along +X, the yaw is -90.
                float yaw = (float) (Math.atan2(dz, dx) * (180D / Math.PI)) - 90F;
                boss.m_5618_(yaw);
            }
            serverLevel.m_47205_(boss);
        }
        this.bossSpawned = true;
    }


    @Override
    protected void m_8097_() {
        // 定义需要同步的数据（若无可不写）
    }

    @Override
    protected void m_7378_(CompoundTag compoundTag) {
        if (compoundTag.m_128441_("Lifetime")) {
            this.lifetime = compoundTag.m_128451_("Lifetime");
        }
        // Runs on load so a reloaded marker regains its screen shake, sized by the restored
        // lifetime.
        this.createScreenShake();
    }

    @Override
    protected void m_7380_(CompoundTag compoundTag) {
        // Only lifetime is stored; user, bossSpawned and the shake are not, so after a reload the
        // boss is not turned toward the caster.
        compoundTag.m_128405_("Lifetime", this.lifetime);
    }

    @Override
    public void m_142687_(Entity.RemovalReason pReason) {
        super.m_142687_(pReason);
        if (!this.m_9236_().f_46443_) {
            // Drops the shake on the server so it does not outlast the marker.
            CameraShakeManager.removeCameraShake(this.cameraShakeData);
        }

    }

    @Override
    public boolean m_6097_() {
        return false; // 不可被选中
    }
}
