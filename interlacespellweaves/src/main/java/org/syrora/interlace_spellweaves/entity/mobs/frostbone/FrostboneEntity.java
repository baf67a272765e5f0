/*
 * Sets up a hostile ice caster. Its AI casts icicles and frost-steps through Iron's
 * WizardAttackGoal, it spawns already dressed in Iron's gear and staff, and its attributes start
 * from the bare living-entity base, not the monster one.
 */
package org.syrora.interlace_spellweaves.entity.mobs.frostbone;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMob;
import io.redspace.ironsspellbooks.entity.mobs.goals.WizardAttackGoal;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * The hostile twin of Goety's Frostbone servant: an undead ice caster that throws icicles and frost-steps at the
 * players it targets. Its attribute set also serves the spell clone.
 */
public class FrostboneEntity extends AbstractSpellCastingMob implements Enemy {
    public FrostboneEntity(EntityType<? extends FrostboneEntity> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 15;
    }

    @Override
    protected void m_8099_() {
        // Icicle is the only attack and Frost Step the only movement spell. Attacks come 25 to 50
        // apart, and 1.25 is its move speed modifier.
        this.f_21345_.m_25352_(4, new WizardAttackGoal(this, 1.25, 25, 50).setSpells(List.of(SpellRegistry.ICICLE_SPELL.get()), List.of(), List.of(SpellRegistry.FROST_STEP_SPELL.get()), List.of()));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        // It turns on whatever hurt it first, and otherwise on a player it can see.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // It equips before the base finalize runs, so the gear is in place at spawn. It passes the
        // level's random, though the gear chosen does not depend on it.
        this.m_213945_(level.m_213780_(), difficulty);
        return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ItemRegistry.WANDERING_MAGICIAN_HELMET.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ItemRegistry.CRYOMANCER_CHESTPLATE.get()));
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ItemRegistry.GRAYBEARD_STAFF.get()));
        // The helmet's drop chance is zero; the other slots keep their default drop chance.
        this.m_21409_(EquipmentSlot.HEAD, 0.0F);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    public static AttributeSupplier.Builder prepareAttributes() {
        // It starts from the living-entity base with 6 attack damage, 45 health, targets within 25
        // blocks, 0.75 spell power and no attack knockback.
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 6.0)
                .m_22268_(Attributes.f_22282_, 0.0)
                .m_22268_(Attributes.f_22276_, 45.0)
                .m_22268_(Attributes.f_22277_, 25.0)
                .m_22268_(AttributeRegistry.SPELL_POWER.get(), 0.75)
                .m_22268_(Attributes.f_22279_, 0.25);
    }
}
