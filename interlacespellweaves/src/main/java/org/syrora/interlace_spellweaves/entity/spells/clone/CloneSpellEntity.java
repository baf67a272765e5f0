/*
 * A spell-casting summon that stands in for its owner and later turns into a firework. The owner's
 * UUID and an explode counter are kept in synced entity data and saved to and loaded from NBT.
 * getSummoner resolves that UUID through OwnerHelper, using cachedSummoner. Each tick, where
 * f_46443_ is false and no animation is playing, the counter grows; once it passes 30,
 * IllusionExplode launches an ExtendedFireworkRocket credited to the summoner and ends the clone.
 * m_6469_ returns false for every hit, and m_21223_ always reports m_21233_.
 */
package org.syrora.interlace_spellweaves.entity.spells.clone;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.entity.mobs.IMagicSummon;
import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMob;
import io.redspace.ironsspellbooks.util.OwnerHelper;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.syrora.interlace_spellweaves.entity.spells.firework_warning.ExtendedFireworkRocket;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;
import org.syrora.interlace_spellweaves.util.Firework;

public class CloneSpellEntity extends AbstractSpellCastingMob implements IMagicSummon {
    /**
     * Empty until setSummoner or NBT loading fills it. Both getSummoner and getSummonerUUID read
     * it.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID = SynchedEntityData.m_135353_(CloneSpellEntity.class, EntityDataSerializers.f_135041_);
    /**
     * Counts non-animating server ticks. It is restored from NBT, so a reloaded clone keeps its
     * progress toward exploding.
     */
    private static final EntityDataAccessor<Integer> EXPLODE_TICK = SynchedEntityData.m_135353_(CloneSpellEntity.class, EntityDataSerializers.f_135028_);

    /**
     * The last known owner instance, passed to OwnerHelper.getAndCacheOwner. After loading it can
     * be null while only the UUID is known.
     */
    protected LivingEntity cachedSummoner;

    public CloneSpellEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }
    public CloneSpellEntity(Level level, LivingEntity owner) {
        this(RegistryEntity.SPELL_CLONE.get(), level);
        setSummoner(owner);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both entries need defining here before any get or set. The owner starts empty and the
        // counter starts at 0.
        this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
        this.f_19804_.m_135372_(EXPLODE_TICK, 0);
    }

    public void setSummoner(@Nullable LivingEntity owner) {
        // A null owner is ignored, so any earlier UUID and cache are kept.
        if (owner != null) {
            this.f_19804_.m_135381_(OWNER_UUID, Optional.of(owner.m_20148_()));
            this.cachedSummoner = owner;
        }
    }
    @Override
    public void m_7378_(CompoundTag compoundNBT) {
        super.m_7378_(compoundNBT);
        // An owner UUID is set only when the tag holds one. explode_tick is read under the same
        // key that m_7380_ writes.
        var uuid = OwnerHelper.deserializeOwner(compoundNBT);
        if (uuid != null) {
            this.f_19804_.m_135381_(OWNER_UUID, Optional.of(uuid));
        }
        this.setExplodeTick(compoundNBT.m_128451_("explode_tick"));
    }
    @Override
    public void m_7380_(CompoundTag compoundNBT) {
        super.m_7380_(compoundNBT);
        // The owner is written only when present, so a clone without a summoner saves no owner
        // entry.
        this.f_19804_.m_135370_(OWNER_UUID).ifPresent(uuid -> OwnerHelper.serializeOwner(compoundNBT, uuid));
        compoundNBT.m_128405_("explode_tick", getExplodeTick());
    }
    public int getExplodeTick() {
        return this.f_19804_.m_135370_(EXPLODE_TICK);
    }
    public void setExplodeTick(int tick) {
        this.f_19804_.m_135381_(EXPLODE_TICK, tick);
    }

    @Override
    @javax.annotation.Nullable
    public LivingEntity getSummoner() {
        UUID uuid = this.f_19804_.m_135370_(OWNER_UUID).orElse(null);
        return OwnerHelper.getAndCacheOwner(this.f_19853_, this.cachedSummoner, uuid);
    }

    @Nullable
    public UUID getSummonerUUID() {
        return this.f_19804_.m_135370_(OWNER_UUID).orElse(null);
    }

    /**
     * Unsummoning does nothing here; the clone ends itself in IllusionExplode.
     */
    public void onUnSummon() {
    }

    public void tryCastSpell(AbstractSpell spell, int spellLevel) {
        this.initiateCastSpell(spell, spellLevel);
        // Forces a sync of the magic data right after initiateCastSpell changes it.
        this.getMagicData().getSyncedData().doSync();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // While isAnimating is true the counter is frozen, so an ongoing cast delays the
        // explosion.
        if (!f_19853_.f_46443_&&!isAnimating()) {
            this.setExplodeTick(getExplodeTick() + 1);
            // Checked right after the increment. Going from 30 to 31 is the first value that
            // passes, so the clone explodes on its 31st counted tick.
            if (getExplodeTick() > 30) {
                IllusionExplode();
            }
        }
    }
    public void IllusionExplode() {
        Vec3 spawn = m_146892_();
        // A random firework starts at m_146892_ and is credited to getSummoner(), which may be
        // null. The true, 20f and 5f values are passed straight to ExtendedFireworkRocket.
        var rocket = new ExtendedFireworkRocket(m_9236_(), Firework.randomFireworkRocket(), getSummoner(), spawn.f_82479_, spawn.f_82480_, spawn.f_82481_, true, 20f, 5f);
        m_9236_().m_7967_(rocket);
        // Called with all-zero arguments, after the rocket has been added with m_7967_.
        rocket.m_6686_(0, 0, 0, 0, 0);
        // The clone is ended in the same call that launches the rocket.
        m_146870_();
    }

    public boolean m_20068_() {
        return true;
    }

    /**
     * Always reports m_21233_, whatever damage handling happened.
     */
    public float m_21223_() {
        return m_21233_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

}
