/*
 * A weapon-bound spell with no mana cost or cooldown. onCast finds living entities within 3 blocks
 * and 60 degrees of the look, using the same box, distance and cone test as the gust spell. It
 * applies the spell power to each one with the damage source supplied by the WeaponSpell base.
 */
package org.syrora.interlace_spellweaves.spell.evocation;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.damage.DamageSources;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.syrora.interlace_spellweaves.api.spells.WeaponSpell;

/**
 * The Spellbane Greatblade's dash: the blade pushes its wielder, and this cast strikes what stands
 * before it within 3 blocks for the spell power.
 */
public class SwordChargeSpell extends WeaponSpell {
    private static final double RANGE = 3.0;
    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("iss_csw", "sword_charge");
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.LEGENDARY)
            .setSchoolResource(SchoolRegistry.EVOCATION_RESOURCE)
            .setMaxLevel(1)
            .setCooldownSeconds(0)
            .build();

    /**
     * Power stays at 8 before modifiers at its only level, and mana and cooldown are both zero, so
     * this class puts no cost or wait on a cast.
     */
    public SwordChargeSpell() {
        this.manaCostPerLevel = 0;
        this.baseSpellPower = 8;
        this.spellPowerPerLevel = 0;
        this.castTime = 0;
        this.baseManaCost = 0;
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
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        Vec3 look = entity.m_20154_();
        for (LivingEntity target : level.m_45976_(LivingEntity.class, entity.m_20191_().m_82400_(RANGE))) {
            Vec3 toTarget = target.m_20182_().m_82546_(entity.m_20182_());
            // A dot product above 0.5 keeps targets within 60 degrees of the look. Distance is
            // measured between feet positions, so a target counts by where it stands, not by its
            // height.
            if (target != entity && toTarget.m_82553_() <= RANGE && toTarget.m_82541_().m_82526_(look) > 0.5) {
                // Every target in the cone takes the full power; there is no falloff with
                // distance.
                DamageSources.applyDamage(target, getSpellPower(spellLevel, entity), getDamageSource(entity));
            }
        }
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }
}
