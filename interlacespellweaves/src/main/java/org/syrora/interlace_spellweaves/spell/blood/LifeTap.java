/*
 * Blood-school instant spell: the first cast by a server player opens a recast window and applies
 * a life tap effect, and casting again while that window is open removes the effect early. The
 * effect's amplifier and duration both come from getSpellPower, and the tooltip in getUniqueInfo
 * uses the same values. Whether a recast is pending is tracked in the caster's MagicData.
 */
package org.syrora.interlace_spellweaves.spell.blood;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.ICastDataSerializable;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.MultiTargetEntityCastData;
import io.redspace.ironsspellbooks.capabilities.magic.RecastInstance;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.syrora.interlace_spellweaves.api.spells.AbstractMixSpell;
import org.syrora.interlace_spellweaves.registries.RegistryEffect;

public class LifeTap extends AbstractMixSpell {
    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("iss_csw", "life_tap");
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.EPIC)
            .setSchoolResource(SchoolRegistry.BLOOD_RESOURCE)
            .setMaxLevel(5)
            .setCooldownSeconds(14)
            .build();

  /**
   * The mana fields are zero, so the spell costs no mana. The base power of 10 plus 5 per level
   * feeds getSpellPower, which drives the amplifier, the duration and the shown mana recovery.
   */
  public LifeTap() {
      this.manaCostPerLevel = 0;
      this.baseSpellPower = 10;
      this.spellPowerPerLevel = 5;
      this.castTime = 0;
      this.baseManaCost = 0;
  }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        // The recovery figure is the floored spell power, matching the floor used for the effect
        // amplifier in onCast.
        return List.of(Component.m_237110_("ui.iss_csw.mana_recovery", Utils.stringTruncation(Math.floor(getSpellPower(spellLevel, caster)), 0)),
                Component.m_237115_("ui.iss_csw.add_cooldown"),
                Component.m_237115_("ui.iss_csw.lose_hp"),
                Component.m_237110_("ui.irons_spellbooks.duration", Utils.timeFromTicks(getTime(spellLevel, caster), 2)));
    }

    @Override
    public ResourceLocation getSpellResource() {
        return spellId;
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    @Override
    public CastType getCastType() {
        return CastType.INSTANT;
    }

    @Override
    public int getRecastCount(int spellLevel, @Nullable LivingEntity entity) {
        return 2;
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        // Only the server-side player path is handled, because recasts live in player magic data;
        // every caster still reaches super.onCast below.
        if (!level.m_5776_() && entity instanceof ServerPlayer serverPlayer) {
            boolean hasRecast = playerMagicData.getPlayerRecasts().hasRecastForSpell(getSpellId());
            if (!hasRecast) {
                // The recast window uses the same getTime duration as the effect, so both end at
                // the same time.
                playerMagicData.getPlayerRecasts().addRecast(new RecastInstance(getSpellId(), spellLevel, getRecastCount(spellLevel, entity), getTime(spellLevel, serverPlayer),castSource, null), playerMagicData);
                // The amplifier is floor(power) minus 1 because amplifier 0 is the effect's first
                // level; power 15 gives amplifier 14. The flags hide particles but keep the icon.
                entity.m_7292_(new MobEffectInstance(RegistryEffect.LIFE_TAP.get(), getTime(spellLevel, entity),(int) Math.floor(getSpellPower(spellLevel, entity)) - 1, false, false, true));
            } else {
            // A pending recast means the effect is already active, so this cast ends it instead of
            // stacking a new one.
            entity.m_21195_(RegistryEffect.LIFE_TAP.get());
            }
        }
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }

    private int getTime(int spellLevel, LivingEntity caster) {
        // The duration is in ticks: power 15 gives 15*60+120 = 1020 ticks, or 51 seconds at 20
        // ticks per second.
        return (int) (getSpellPower(spellLevel, caster) * 60 + 120F);
    }

    @Override
    public ICastDataSerializable getEmptyCastData() {
        return new MultiTargetEntityCastData();
    }

    @Override
    public SpellDamageSource getDamageSource(@Nullable Entity projectile, Entity attacker) {
        // With zero invulnerability frames, hits from this spell can land back to back without the
        // usual hurt cooldown.
        return super.getDamageSource(projectile, attacker).setIFrames(0);
    }
}
