/*
 * A thrown projectile built on ThrownPotion that carries two synced values: a damage amount and a
 * hit-back flag, both defaulted in m_8097_ and kept in saved tags. While the flag is true, a hit
 * from an entity whose source has type DamageTypes.f_268464_ sends the brew along that entity's
 * look vector, makes it the owner and clears the flag. Each server tick slows the brew by a factor
 * of 0.98. On impact the server damages living entities within four blocks, gives them an effect,
 * plays a level event and discards the brew.
 */
package org.syrora.interlace_spellweaves.entity.spells.eldritch_brew;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;
import org.syrora.interlace_spellweaves.registries.RegistryEffect;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.registries.RegistryItem;
import org.syrora.interlace_spellweaves.util.EntityUtil;

public class EldritchBrewEntity extends ThrownPotion {
    /**
     * Both values live in the synced entity data so client and server copies match; m_8097_
     * registers their defaults, which the getters and setters below rely on.
     */
    private static final EntityDataAccessor<Float> DATA_DAMAGE = SynchedEntityData.m_135353_(EldritchBrewEntity.class,
            EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Boolean> DATA_CAN_HIT_BACK = SynchedEntityData.m_135353_(EldritchBrewEntity.class,
            EntityDataSerializers.f_135035_);

    public EldritchBrewEntity(EntityType<? extends EldritchBrewEntity> type, Level level) {
        super(type, level);
    }

    public EldritchBrewEntity(Level levelIn, LivingEntity throwerIn, ItemStack stack) {
        this(RegistryEntity.ELDRITCH_BREW.get(), levelIn);
        // The spawn point uses the thrower's x and z, with y taken from m_20188_ and lowered by
        // 0.1.
        this.m_6034_(throwerIn.m_20185_(), throwerIn.m_20188_() - 0.1, throwerIn.m_20189_());
        this.m_5602_(throwerIn);
        this.m_37446_(stack);
    }

    public EldritchBrewEntity(Level levelIn, LivingEntity throwerIn) {
        this(levelIn, throwerIn, new ItemStack(Items.f_42739_));
    }

    public void setDamage(float damage) {
        this.f_19804_.m_135381_(DATA_DAMAGE, damage);
    }

    public float getDamage() {
        return this.f_19804_.m_135370_(DATA_DAMAGE);
    }

    public void setCanHitBack(boolean b) {
        this.f_19804_.m_135381_(DATA_CAN_HIT_BACK, b);
    }

    public boolean canHitBack() {
        return this.f_19804_.m_135370_(DATA_CAN_HIT_BACK);
    }

    @Override
    public boolean m_5603_(Entity entity) {
        if (!super.m_5603_(entity))
            return false;

        // While the flag is false, the entity returned by m_19749_ cannot be hit.
        if (!canHitBack() && entity == this.m_19749_())
            return false;

        return true;
    }

    /**
     * Only pickable while the brew can still be knocked back.
     */
    public boolean m_6087_() {
        return canHitBack();
    }

    /**
     * A melee hit from an entity knocks the brew back in the attacker's look direction, once.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Sources rejected by m_6673_ are dropped before any other check.
        if (this.m_6673_(source))
            return false;
        else {
            Entity entity = source.m_7639_();
            if(entity != null) {
                // A source with a causing entity never reaches super: it either redirects the brew
                // or returns false.
                if (!canHitBack())
                    return false;
                else if (!source.m_276093_(DamageTypes.f_268464_))
                    return false;
                else {
                    // The new velocity is the attacker's m_20154_ vector times 1.5, so (0, 0, 1)
                    // becomes (0, 0, 1.5); the flag is then cleared, so a second hit returns
                    // false.
                    this.m_20256_(entity.m_20154_().m_82490_(1.5));
                    this.m_5834_();
                    setCanHitBack(false);
                    this.m_5602_(entity);
                    return true;
                }
            }
            else
                return super.m_6469_(source, amount);
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The flag starts false and turns true only through setCanHitBack or a loaded tag.
        this.f_19804_.m_135372_(DATA_DAMAGE, 0f);
        this.f_19804_.m_135372_(DATA_CAN_HIT_BACK, false);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Damage", this.getDamage());
        tag.m_128379_("CanHitBack", this.canHitBack());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Each key is read only if present, so a tag without it keeps the default from m_8097_.
        if (tag.m_128441_("Damage")) {
            this.setDamage(tag.m_128457_("Damage"));
        }
        if (tag.m_128441_("CanHitBack")) {
            this.setCanHitBack(tag.m_128471_("CanHitBack"));
        }
    }

    @Override
    protected @NotNull Item m_7881_() {
        return RegistryItem.ELDRITCH_BREW.get();
    }

    /**
     * Gravity applied to the brew each tick.
     */
    protected float m_7139_() {
        return 0.005F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            // This drag runs only on the server, after super.m_8119_, and compounds: after ten
            // ticks it alone leaves about 0.82 of the speed.
            this.m_20256_(this.m_20184_().m_82490_(0.98D));
        }
    }

    @Override
    protected void m_6532_(@NotNull HitResult hitResult) {
        super.m_6532_(hitResult);
        if (!this.m_9236_().f_46443_) {
            ItemStack itemstack = this.m_7846_();
            Potion potion = PotionUtils.m_43579_(itemstack);

            // The box reaches 4 out and 2 up and down; the check against 16.0 then keeps a 4-block
            // sphere, so an entity 3 blocks away (9) is hit but one 4.5 away (20.25) is not.
            AABB aabb = this.m_20191_().m_82377_(4.0D, 2.0D, 4.0D);
            List<LivingEntity> nearby = this.m_9236_().m_45976_(LivingEntity.class, aabb);
            if (!nearby.isEmpty()) {
                Entity effectSource = this.m_150173_();

                for (LivingEntity livingentity : nearby) {
                    double distanceSqr = this.m_20280_(livingentity);
                    if (distanceSqr < 16.0D && livingentity != effectSource) {
                        // Damage is dealt only when m_19749_ returns a LivingEntity, with the brew
                        // as the direct source; the effect below is applied either way.
                        if (this.m_19749_() != null && this.m_19749_() instanceof LivingEntity owner) {
                            livingentity.m_6469_(owner.m_269291_().m_269104_(this, owner), getDamage());
                        }
                        MobEffectInstance effectInstance = new MobEffectInstance(
                                RegistryEffect.E_EROSION.get(), 800, 0, false, false, true);
                        EntityUtil.forceAddEffect(livingentity, effectInstance);
                    }
                }
            }

            // The event id depends on m_43491_; m_146870_ then removes the brew, so the impact is
            // handled once.
            int levelEvent = potion.m_43491_() ? 2007 : 2002;
            this.m_9236_().m_46796_(levelEvent, this.m_20183_(), PotionUtils.m_43575_(itemstack));
            this.m_146870_();
        }

    }
}
