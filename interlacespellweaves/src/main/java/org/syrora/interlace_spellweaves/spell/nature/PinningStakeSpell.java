/*
 * onCast launches one stake from eye height along the look. The stake's damage equals the spell
 * power, and its root duration in ticks is derived from that same power.
 */
package org.syrora.interlace_spellweaves.spell.nature;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.syrora.interlace_spellweaves.entity.spells.stake.StakeEntity;

/**
 * Fires a stake along the caster's look. What it hits is rooted for a second per point of spell
 * power and takes the spell power as damage.
 */
public class PinningStakeSpell extends AbstractSpell {
    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("iss_csw", "pinning_stake");
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.UNCOMMON)
            .setSchoolResource(SchoolRegistry.NATURE_RESOURCE)
            .setMaxLevel(5)
            .setCooldownSeconds(12)
            .build();

    /**
     * Level 3 gives power 6 + 4 = 10 before modifiers. Mana runs from 30 at level 1 to 50 at level
     * 5.
     */
    public PinningStakeSpell() {
        this.manaCostPerLevel = 5;
        this.baseSpellPower = 6;
        this.spellPowerPerLevel = 2;
        this.castTime = 0;
        this.baseManaCost = 30;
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
        StakeEntity stake = new StakeEntity(level, entity);
        // Half the stake's box height is subtracted so that its centre starts at eye level.
        stake.m_146884_(entity.m_146892_().m_82546_(new Vec3(0, stake.m_20191_().m_82376_() * 0.5, 0)));
        // The look vector is passed as is; any speed scaling is left to the stake's shoot method.
        stake.shoot(entity.m_20154_());
        stake.setDamage(getSpellPower(spellLevel, entity));
        // The root lasts 20 ticks per point of power, so power 10 roots for 200 ticks, or 10
        // seconds. The int cast drops fractions: power 10.49 gives 209 ticks.
        stake.setRootDuration((int) (getSpellPower(spellLevel, entity) * 20));
        level.m_7967_(stake);
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }
}
