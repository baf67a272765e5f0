/*
 * Shows a blast area for a fixed delay and then applies it. The constructor stores the owner and
 * damage and writes the synced radius. Each server tick checks the mark's age, and once it reaches
 * WARN_TICKS the blast fires and the mark removes itself. Saving and loading keep damage and
 * radius across reloads. The radius default is defined while the base constructor runs, before the
 * four-argument constructor overwrites it, so getRadius always has a value on both sides.
 */
package org.syrora.interlace_spellweaves.entity.spells.firework_warning;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

import org.syrora.interlace_spellweaves.registries.RegistryEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A warning mark where a firework will burst. After WARN_TICKS its blast deals the set damage to everything living
 * within the radius but its owner, and the mark goes. The radius is synced because the renderer scales by it; the
 * disc is a GeckoLib model with no animation of its own.
 */
public class FireworkWarnEntity extends Projectile implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final EntityDataAccessor<Float> RADIUS = SynchedEntityData.m_135353_(FireworkWarnEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Compared against the entity's tick age, so 40 ticks is about two seconds at the normal 20
     * ticks per second.
     */
    private static final int WARN_TICKS = 40;
    /**
     * This field is not synced. Only the server reads it when the blast fires, and it stays zero
     * for marks built by the registry constructor until a tag is loaded.
     */
    private float damage;

    public FireworkWarnEntity(EntityType<? extends FireworkWarnEntity> entityType, Level level) {
        super(entityType, level);
    }

    public FireworkWarnEntity(Level level, LivingEntity owner, float damage, float radius) {
        this(RegistryEntity.FIREWORK_WARN.get(), level);
        this.m_5602_(owner);
        this.damage = damage;
        this.f_19804_.m_135381_(RADIUS, radius);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(RADIUS, 1.0F);
    }

    public float getRadius() {
        return this.f_19804_.m_135370_(RADIUS);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_ && this.f_19797_ >= WARN_TICKS) {
            Entity owner = this.m_19749_();
            float radius = getRadius();
            // The box grows by the radius on each side, and the distance test then trims its
            // corners to a sphere. With radius 3, an entity 3.5 blocks away on a diagonal is
            // inside the box but is skipped.
            for (LivingEntity entity : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(radius))) {
                if (entity != owner && Math.sqrt(entity.m_20238_(this.m_20182_())) <= radius) {
                    // Each target takes the full damage with no falloff, and the hit is credited
                    // to the owner.
                    entity.m_6469_(this.m_9236_().m_269111_().m_269418_(this, owner), damage);
                }
            }
            // Removal in the same tick stops the blast from repeating, because the age check would
            // stay true on every later tick.
            this.m_146870_();
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Damage", damage);
        tag.m_128350_("Radius", getRadius());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing key reads as 0, which gives zero damage and zero radius.
        this.damage = tag.m_128457_("Damage");
        this.f_19804_.m_135381_(RADIUS, tag.m_128457_("Radius"));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
