// Stand-in for Iron's AbstractSpell: config, power and mana cost from attributes, and casting: attemptInitiateCast
// checks mana and cooldown (canBeCastedBy) and Iron's pre-cast event, then castSpell spends mana, posts the on-cast event, runs onCast,
// counts the recast or starts the cooldown. Only what this mod calls.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.config.SpellConfigManager;
import io.redspace.ironsspellbooks.api.config.SpellConfigParameter;
import io.redspace.ironsspellbooks.api.events.SpellOnCastEvent;
import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.util.AnimationHolder;
import io.redspace.ironsspellbooks.capabilities.magic.RecastInstance;
import io.redspace.ironsspellbooks.capabilities.magic.RecastResult;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;

public abstract class AbstractSpell {
    protected int baseManaCost;
    protected int manaCostPerLevel;
    protected int baseSpellPower;
    protected int spellPowerPerLevel;
    protected int castTime;

    public abstract ResourceLocation getSpellResource();

    public abstract DefaultConfig getDefaultConfig();

    public abstract CastType getCastType();

    public String getSpellId() {
        return getSpellResource().toString();
    }

    public SchoolType getSchoolType() {
        return SchoolRegistry.getSchool(getDefaultConfig().schoolResource);
    }

    public int getMaxLevel() {
        return getDefaultConfig().maxLevel;
    }

    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        return List.of();
    }

    public boolean allowLooting() {
        return true;
    }

    public boolean allowCrafting() {
        return true;
    }

    public int getRecastCount(int spellLevel, LivingEntity entity) {
        return 0;
    }

    public int getManaCost(int spellLevel) {
        return baseManaCost + manaCostPerLevel * (spellLevel - 1);
    }

    /** Base power for the level, times the caster's spell power and school power, times the configured multiplier. */
    public float getSpellPower(int spellLevel, Entity sourceEntity) {
        double entityPower = 1.0;
        double schoolPower = 1.0;
        if (sourceEntity instanceof LivingEntity living) {
            entityPower = attributeOr(living, AttributeRegistry.SPELL_POWER.get(), 1.0);
            schoolPower = getSchoolType().getPowerFor(living);
        }
        double multiplier = (Double) SpellConfigManager.getSpellConfigValue(this, SpellConfigParameter.POWER_MULTIPLIER);
        return (float) ((baseSpellPower + spellPowerPerLevel * (spellLevel - 1)) * entityPower * schoolPower * multiplier);
    }

    public static double attributeOr(LivingEntity entity, Attribute attribute, double absent) {
        return entity.m_21051_(attribute) == null ? absent : entity.m_21133_(attribute);
    }

    public int getSpellCooldown() {
        return (int) (getDefaultConfig().cooldownInSeconds * 20);
    }

    /** The cooldown, shortened by the caster's cooldown reduction above 1. */
    public int getEffectiveCooldown(LivingEntity caster) {
        return (int) (getSpellCooldown() * (2.0 - attributeOr(caster, AttributeRegistry.COOLDOWN_REDUCTION.get(), 1.0)));
    }

    /**
     * Returns the fixed castTime whatever the level or caster, while Iron's shortens the cast time
     * by the caster's cast time reduction attribute.
     */
    public int getEffectiveCastTime(int spellLevel, LivingEntity entity) {
        return castTime;
    }

    public Optional<SoundEvent> getCastStartSound() {
        return Optional.empty();
    }

    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.empty();
    }

    /** No sound is played here. */
    protected void playSound(Optional<SoundEvent> sound, Entity entity) {
    }

    public AnimationHolder getCastStartAnimation() {
        return AnimationHolder.none();
    }

    public AnimationHolder getCastFinishAnimation() {
        return AnimationHolder.none();
    }

    public ICastDataSerializable getEmptyCastData() {
        return null;
    }

    public SpellDamageSource getDamageSource(Entity attacker) {
        return getDamageSource(attacker, attacker);
    }

    public SpellDamageSource getDamageSource(Entity projectile, Entity attacker) {
        return SpellDamageSource.source(projectile, attacker, this);
    }

    public boolean checkPreCastConditions(Level level, int spellLevel, LivingEntity entity, MagicData playerMagicData) {
        return true;
    }

    /** A player starts casting: false when it is casting already, lacks mana, waits on the cooldown, or a listener says no. */
    public boolean attemptInitiateCast(ItemStack stack, int spellLevel, Level level, Player player, CastSource castSource, boolean triggerCooldown, String castingEquipmentSlot) {
        if (level.f_46443_ || !(player instanceof ServerPlayer serverPlayer)) {
            return false;
        }
        MagicData magicData = MagicData.getPlayerMagicData(serverPlayer);
        boolean recast = magicData.getPlayerRecasts().hasRecastForSpell(getSpellId());
        if (magicData.isCasting()) {
            return false;
        }
        // The failure message is dropped here, while Iron's shows it on the player's action bar.
        if (!recast && !canBeCastedBy(spellLevel, castSource, magicData, serverPlayer).isSuccess()) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new SpellPreCastEvent(serverPlayer, getSpellId(), spellLevel, getSchoolType(), castSource))) {
            return false;
        }
        if (!recast && !checkPreCastConditions(level, spellLevel, serverPlayer, magicData)) {
            return false;
        }
        int effectiveCastTime = getEffectiveCastTime(spellLevel, serverPlayer);
        // No packet tells clients that a cast started here, while Iron's syncs the casting state
        // and cast animation to them.
        if (getCastType() == CastType.INSTANT || effectiveCastTime <= 0) {
            castSpell(level, spellLevel, serverPlayer, castSource, triggerCooldown);
        } else {
            magicData.initiateCast(this, spellLevel, effectiveCastTime, castSource, castingEquipmentSlot, triggerCooldown);
        }
        return true;
    }

    /** Mana and cooldown: a failure carries the translation key of its reason. */
    public CastResult canBeCastedBy(int spellLevel, CastSource castSource, MagicData playerMagicData, Player player) {
        boolean hasEnoughMana = !castSource.consumesMana() || player.m_7500_() || playerMagicData.getMana() >= getManaCost(spellLevel);
        if (castSource.respectsCooldown() && playerMagicData.getPlayerCooldowns().isOnCooldown(this)) {
            return new CastResult(CastResult.Type.FAILURE, net.minecraft.network.chat.Component.m_237115_("ui.irons_spellbooks.cast_error_cooldown"));
        }
        if (!hasEnoughMana) {
            return new CastResult(CastResult.Type.FAILURE, net.minecraft.network.chat.Component.m_237115_("ui.irons_spellbooks.cast_error_mana"));
        }
        return new CastResult(CastResult.Type.SUCCESS);
    }

    /** The cast itself: mana, Iron's on-cast event, onCast, then the recast count or the cooldown. */
    public void castSpell(Level world, int spellLevel, ServerPlayer serverPlayer, CastSource castSource, boolean triggerCooldown) {
        MagicData magicData = MagicData.getPlayerMagicData(serverPlayer);
        boolean recast = magicData.getPlayerRecasts().hasRecastForSpell(getSpellId());
        if (!recast && castSource.consumesMana() && !serverPlayer.m_7500_()) {
            magicData.setMana(Math.max(magicData.getMana() - getManaCost(spellLevel), 0));
        }
        SpellOnCastEvent event = new SpellOnCastEvent(serverPlayer, getSpellId(), spellLevel, getManaCost(spellLevel), getSchoolType(), castSource);
        MinecraftForge.EVENT_BUS.post(event);
        onCast(world, event.getSpellLevel(), serverPlayer, castSource, magicData);
        if (recast) {
            magicData.getPlayerRecasts().decrementRecastCount(getSpellId());
        } else if (triggerCooldown && castSource.respectsCooldown() && !magicData.getPlayerRecasts().hasRecastForSpell(getSpellId())) {
            magicData.getPlayerCooldowns().addCooldown(this, getEffectiveCooldown(serverPlayer));
        }
    }

    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        playSound(getCastFinishSound(), entity);
    }

    public void onServerCastTick(Level level, int spellLevel, LivingEntity entity, MagicData playerMagicData) {
    }

    /** A recast window closed: the spell's cooldown starts. */
    public void onRecastFinished(ServerPlayer serverPlayer, RecastInstance recastInstance, RecastResult recastResult, ICastDataSerializable castDataSerializable) {
        if (recastInstance.getCastSource().respectsCooldown()) {
            MagicData.getPlayerMagicData(serverPlayer).getPlayerCooldowns().addCooldown(this, getEffectiveCooldown(serverPlayer));
        }
    }

    /** The cast ends, finished or cancelled. */
    public void onServerCastComplete(Level level, int spellLevel, LivingEntity entity, MagicData playerMagicData, boolean cancelled) {
        playerMagicData.resetCastingState();
    }
}
