/*
 * Defines a summoned spell-casting ally, built on AbstractSpellCastingSummoned, that fights with
 * Iron's Spellbooks frost spells through a WizardAttackGoal. When it spawns it puts on a fixed
 * helmet, chestplate and staff before the superclass finishes spawn setup. A synced cast counter
 * is registered in the static block and given a default of 0 in m_8097_. castComplete advances
 * that counter, which sets how many completed casts must pass before the single-use spell from
 * m_8099_ can be chosen again.
 */
package org.syrora.interlace_spellweaves.compat.goety.entity.ally;

import com.Polarice3.Goety.common.entities.ally.Summoned;
import com.Polarice3.Goety.common.entities.neutral.Owned;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.entity.mobs.goals.WizardAttackGoal;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.syrora.interlace_spellweaves.compat.goety.entity.AbstractSpellCastingSummoned;
import org.syrora.interlace_spellweaves.registries.RegistrySpell;

public class FrostboneServent extends AbstractSpellCastingSummoned implements Enemy {
    /**
     * The entity type is cast through a raw EntityType so that it fits the superclass
     * constructor's Owned-bounded parameter, and that cast is unchecked. f_21364_ is then set to
     * 15.
     */
    public FrostboneServent(EntityType<? extends AbstractSpellCastingSummoned> entityType, Level level) {
        super((EntityType<? extends Owned>) (EntityType) entityType, level);
        this.f_21364_ = 15;
    }
    /**
     * Key for the synced cast counter, created in the static block at the end of the class.
     * m_8097_ must define it before getCastCount or setCastCount is used.
     */
    private static final EntityDataAccessor<Integer> DATA_CAST_COUNT;

    protected void m_8099_() {
        // Priority 4 is the lowest number here, so under the goal selector's ordering the attack
        // goal comes before looking and wandering. Icicle is the only spell in the first list and
        // Frost Step the only one in the third, and the charge ray is added as a single-use spell.
        this.f_21345_.m_25352_(4, new WizardAttackGoal(this, 1.25, 25, 50).setSpells(List.of(SpellRegistry.ICICLE_SPELL.get()), List.of(), List.of(SpellRegistry.FROST_STEP_SPELL.get()), List.of()).setSingleUseSpell((AbstractSpell)RegistrySpell.CHARGE_RAY_OF_FROST_SPELL.get(), 80, 200, 4, 6));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(8, new Summoned.WanderGoal(this, 1.0, 10.0F));
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 3.0F, 1.0F));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Mob.class, 8.0F));
    }

    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_CAST_COUNT, 0);
    }

    public int getCastCount() {
        return this.f_19804_.m_135370_(DATA_CAST_COUNT);
    }

    public void setCastCount(int value) {
        this.f_19804_.m_135381_(DATA_CAST_COUNT, value);
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_12423_;
    }

    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return SoundEvents.f_12381_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12424_;
    }

    protected SoundEvent getStepSound() {
        return SoundEvents.f_12383_;
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // m_213945_ does not read this random source, so which source is passed here changes
        // nothing.
        // Equipment is set before the superclass finishes spawn setup.
        this.m_213945_(Utils.random, difficulty);
        return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        // Each call overwrites the head, chest and main-hand slots with new stacks and leaves the
        // other slots alone.
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ItemRegistry.WANDERING_MAGICIAN_HELMET.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ItemRegistry.CRYOMANCER_CHESTPLATE.get()));
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ItemRegistry.GRAYBEARD_STAFF.get()));
        this.m_21409_(EquipmentSlot.HEAD, 0.0F);
    }

    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    public static AttributeSupplier.Builder prepareAttributes() {
        // Starts from the base LivingEntity attribute builder and adds six values, among them 0.75
        // for the Iron's Spellbooks spell power attribute.
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 6.0).m_22268_(Attributes.f_22282_, 0.0).m_22268_(Attributes.f_22276_, 45.0).m_22268_(Attributes.f_22277_, 25.0).m_22268_(AttributeRegistry.SPELL_POWER.get(), 0.75).m_22268_(Attributes.f_22279_, 0.25);
    }

    protected boolean m_8028_() {
        return true;
    }

    @Override
    public void castComplete() {
        super.castComplete();
        // The count moves only while the single-use attack is marked used and the f_46443_ flag of
        // f_19853_ is false.
        if (!this.f_19853_.f_46443_ && this.getHasUsedSingleAttack()) {
            // Example: once the flag is set, six completions raise the count from 0 to 6, and the
            // seventh clears the flag and resets the count to 0, so the single-use spell can be
            // chosen again.
            if (this.getCastCount() < 6) {
                this.setCastCount(this.getCastCount() + 1);
            } else {
                this.setHasUsedSingleAttack(false);
                this.setCastCount(0);
            }
        }

    }

    static {
        // Registering against FrostboneServent.class ties the key to this class's synced data.
        DATA_CAST_COUNT = SynchedEntityData.m_135353_(FrostboneServent.class, EntityDataSerializers.f_135028_);
    }
}
