/*
 * On hitting an entity, this projectile spawns a RootEntity at the target's position and makes the
 * target ride it. When the target cannot be rooted, it multiplies the damage by 1.5 instead. In
 * both cases it then applies the pinning stake damage source, sprays oak block particles sized to
 * the target when f_46443_ is unset, and calls m_146870_. A block hit also ends in m_146870_ after
 * the parent's handling. setRootDuration must be called before the hit, because the root reads the
 * value when it is created.
 */
package org.syrora.interlace_spellweaves.entity.spells.stake;

import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.entity.spells.AbstractMagicProjectile;
import io.redspace.ironsspellbooks.entity.spells.root.RootEntity;
import io.redspace.ironsspellbooks.registries.SoundRegistry;
import io.redspace.ironsspellbooks.util.ModTags;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.registries.RegistrySpell;

public class StakeEntity extends AbstractMagicProjectile {

    /**
     * This value is passed to the spawned root as its duration. It stays 0 unless setRootDuration is
     * called.
     */
    protected int rootDuration;

    public StakeEntity(EntityType<? extends StakeEntity> entityType, Level level) {
        super(entityType, level);
        // Set in the shared constructor, so both construction paths get m_20242_(true).
        this.m_20242_(true);
    }

    public StakeEntity(Level levelIn, LivingEntity shooter) {
        this(RegistryEntity.STAKE_ENTITY.get(), levelIn);
        this.m_5602_(shooter);
    }

    public float getSpeed() {
        return 1.75f;
    }

    public void setRootDuration(int rootDuration){
        this.rootDuration = rootDuration;
    }

    public int getRootDuration(){
        return this.rootDuration;
    }

    public Optional<Supplier<SoundEvent>> getImpactSound() {
        return Optional.of(SoundRegistry.ROOT_EMERGE);
    }

    @Override
    protected void m_8060_(BlockHitResult blockHitResult) {
        super.m_8060_(blockHitResult);
        this.m_146870_();
    }

    @Override
    protected void m_5790_(EntityHitResult entityHitResult) {
        super.m_5790_(entityHitResult);
        Entity target = entityHitResult.m_82443_();

        // The instanceof test comes last, so livingTarget is always bound in the else branch. A
        // tagged type, a target already riding a RootEntity, or a non-living entity gets the boost
        // instead; for example, damage 4 becomes 6.
        if(target.m_6095_().m_204039_(ModTags.CANT_ROOT) || target.m_20202_() instanceof RootEntity || !(target instanceof LivingEntity livingTarget)){
            this.setDamage(this.getDamage() * 1.5f);
        }else {
            Vec3 spawn = target.m_20182_();
            RootEntity rootEntity = new RootEntity(this.m_9236_(), (LivingEntity) this.m_19749_());
            // Reads rootDuration at spawn time; without a prior setRootDuration call this is 0.
            rootEntity.setDuration(this.getRootDuration());
            rootEntity.setTarget(livingTarget);
            rootEntity.m_20219_(spawn);
            // The root is added to the level before the target is made to ride it.
            this.m_9236_().m_7967_(rootEntity);
            target.m_8127_(); // no longer riding
            target.m_7998_(rootEntity, true);
        }
        // Applied in both branches, so any 1.5 factor set above is already included.
        DamageSources.applyDamage(target, this.getDamage(), RegistrySpell.PINNING_STAKE.get().getDamageSource(this, this.m_19749_()));
        if(!this.m_9236_().f_46443_) {
            // The cast relies on a level with f_46443_ unset being a ServerLevel.
            ServerLevel serverLevel = (ServerLevel) this.m_9236_();
            // Scale is the target's width relative to 0.6. Width 0.6 gives 15 particles and 0.5
            // spread, width 1.2 gives 30 and 1.0, and width 0.9 gives 22.5, which is truncated to
            // 22.
            float scale = target.m_20205_() / 0.6f;
            BlockState oakState = Blocks.f_49999_.m_49966_();
            serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, oakState), target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(), (int) (15 * scale), 0.5 * scale, 0.5 * scale, 0.5 * scale, 0.1);
        }
        this.m_146870_();
    }

    /**
     * Has no body, so calls to it produce nothing.
     */
    public void impactParticles(double x, double y, double z) {

    }

    public void trailParticles() {

    }

    /**
     * Only delegates to the parent and adds nothing.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
    }
}
