/*
 * A sentry bound to an owner entity. The owner is held in two synced fields: a UUID used on the
 * server and in saved data, and a numeric entity id used on the client. setOwner fills both
 * fields, and m_269323_ picks between them by side. The owner cannot be targeted, and a hit whose
 * source is a SpellWarderEntity kills the sentry.
 */
package org.syrora.interlace_spellweaves.entity.mobs.elite_sentry;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.OldUsersConverter;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.NotNull;
import org.syrora.interlace_spellweaves.entity.boss.spell_warder.SpellWarderEntity;
import org.syrora.interlace_spellweaves.registries.RegistryEntity;

public class SummonedSentryEntiy extends SentryEntiyEnemy implements OwnableEntity {
    /**
     * An OWNER_CLIENT_ID of -1 means no id has been set. The UUID field uses an empty Optional for
     * the same case.
     */
    protected static final EntityDataAccessor<Optional<UUID>> DATA_OWNERUUID_ID =
            SynchedEntityData.m_135353_(SummonedSentryEntiy.class, EntityDataSerializers.f_135041_);
    protected static final EntityDataAccessor<Integer> OWNER_CLIENT_ID =
            SynchedEntityData.m_135353_(SummonedSentryEntiy.class, EntityDataSerializers.f_135028_);

    public SummonedSentryEntiy(EntityType<? extends Pillager> entityType, Level level) {
        super(entityType, level);
    }

    public SummonedSentryEntiy(Level level) {
        this(RegistryEntity.SUMMONED_SENTRY.get(), level);
    }

    public boolean m_33067_() {
        return false;
    }

    @Override
    protected void m_8097_() {
        // Both fields must be defined here, with these defaults, before anything reads or writes
        // them.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_OWNERUUID_ID, Optional.empty());
        this.f_19804_.m_135372_(OWNER_CLIENT_ID, -1);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        // Only the UUID is saved, and only when one is set. The client id is not written.
        super.m_7380_(pCompound);
        if (this.m_21805_() != null) {
            pCompound.m_128362_("Owner", this.m_21805_());
        }
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        // When the m_128403_ check on "Owner" passes, the UUID is read directly. Otherwise the
        // "Owner" string is converted through OldUsersConverter, and Objects.requireNonNull throws
        // if m_20194_ returns null. A null result leaves the owner unchanged.
        super.m_7378_(pCompound);
        UUID uuid;
        if (pCompound.m_128403_("Owner")) {
            uuid = pCompound.m_128342_("Owner");
        } else {
            String ownerName = pCompound.m_128461_("Owner");
            uuid = OldUsersConverter.m_11083_(Objects.requireNonNull(this.m_20194_()), ownerName);
        }

        if (uuid != null) {
            this.setOwnerUUID(uuid);
        }
    }

    @Nullable
    public UUID m_21805_() {
        return this.f_19804_.m_135370_(DATA_OWNERUUID_ID).orElse(null);
    }

    public void setOwnerUUID(@Nullable UUID pUuid) {
        this.f_19804_.m_135381_(DATA_OWNERUUID_ID, Optional.ofNullable(pUuid));
    }

    @Override
    public boolean m_6779_(@NotNull LivingEntity pTarget) {
        // The owner is never a valid target, whatever the parent allows.
        return !this.isOwnedBy(pTarget) && super.m_6779_(pTarget);
    }

    /**
     * This compares by identity with the resolved owner, so a non-null entity never matches an
     * owner that cannot be found.
     */
    public boolean isOwnedBy(LivingEntity pEntity) {
        return pEntity == this.m_269323_();
    }

    public int getOwnerClientId() {
        return this.f_19804_.m_135370_(OWNER_CLIENT_ID);
    }

    public void setOwnerClientId(int id) {
        this.f_19804_.m_135381_(OWNER_CLIENT_ID, id);
    }

    /**
     * A null argument is ignored and does not clear an existing owner.
     */
    public void setOwner(@Nullable LivingEntity livingEntity) {
        if (livingEntity != null) {
            this.setOwnerUUID(livingEntity.m_20148_());
            this.setOwnerClientId(livingEntity.m_19879_());
        }
    }

    /**
     * Scans the server levels in order and returns the first LivingEntity found with that UUID. It
     * returns null if the UUID is null, if no server is running, or if no level holds a living
     * entity with it.
     */
    public static LivingEntity getLivingEntityByUuiD(UUID uuid) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (uuid == null || server == null) return null;
        for (ServerLevel world : server.m_129785_()) {
            Entity e = world.m_8791_(uuid);
            if (e instanceof LivingEntity) return (LivingEntity) e;
        }
        return null;
    }

    @Override
    @Nullable
    public LivingEntity m_269323_() {
        // When f_46443_ is false, the UUID search runs. Otherwise the synced id is used: an id of
        // -1 or lower yields null, and so does an id that resolves to this sentry itself.
        if (!this.f_19853_.f_46443_) return getLivingEntityByUuiD(m_21805_());
        else {
            int id = getOwnerClientId();
            if (id <= -1) return null;
            else {
                Entity clientEntity = f_19853_.m_6815_(getOwnerClientId());
                if (clientEntity instanceof LivingEntity livingOwner && livingOwner != this) {
                    return livingOwner;
                } else return null;
            }
        }
    }

    /**
     * m_6074_ runs before the damage is passed on, so the parent call still decides the return
     * value.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Check if the attacking entity is the Spell Warder
        if (source.m_7639_() instanceof SpellWarderEntity attacker) this.m_6074_();
        // Apply the damage as usual
        return super.m_6469_(source, amount);
    }

    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        // These run after the parent call, so they override whatever it set for the main-hand and
        // head slots.
        super.m_213945_(random, difficulty);
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
        this.m_21409_(EquipmentSlot.HEAD, 0.0F);
    }
}
