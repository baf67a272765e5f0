/*
 * Only config and cost are defined here. With no onCast override, a cast runs just the base
 * class's behaviour, and nothing in this class spawns or affects anything.
 */
package org.syrora.interlace_spellweaves.spell.evocation;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;

import net.minecraft.resources.ResourceLocation;

/**
 * The rite of the Altar of the Nameless: the summoning ritual takes its school's colour.
 */
public class TotemRiteSpell extends AbstractSpell {
    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("iss_csw", "totem_rite");
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.LEGENDARY)
            .setSchoolResource(SchoolRegistry.EVOCATION_RESOURCE)
            .setMaxLevel(1)
            .setCooldownSeconds(60)
            .build();

    /**
     * A single level with zero per-level terms gives a flat 100 mana cost and power 1, with a
     * 60-second cooldown from the config.
     */
    public TotemRiteSpell() {
        this.manaCostPerLevel = 0;
        this.baseSpellPower = 1;
        this.spellPowerPerLevel = 0;
        this.castTime = 0;
        this.baseManaCost = 100;
    }

    @Override
    public ResourceLocation getSpellResource() {
        return spellId;
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * INSTANT together with castTime 0 means there is no charge-up before the cast.
     */
    @Override
    public CastType getCastType() {
        return CastType.INSTANT;
    }
}
