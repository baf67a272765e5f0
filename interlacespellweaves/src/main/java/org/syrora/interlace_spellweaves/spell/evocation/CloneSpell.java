/*
 * Each cast spawns one clone entity at the caster's feet, facing the caster's yaw, and then hands
 * over to the base cast step. No spell power or level value is passed to the clone.
 */
package org.syrora.interlace_spellweaves.spell.evocation;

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

import org.syrora.interlace_spellweaves.entity.spells.clone.CloneSpellEntity;

/**
 * Leaves a clone of the caster where it stands; the clone bursts into a firework.
 */
public class CloneSpell extends AbstractSpell {
    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("iss_csw", "clone");
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.RARE)
            .setSchoolResource(SchoolRegistry.EVOCATION_RESOURCE)
            .setMaxLevel(1)
            .setCooldownSeconds(20)
            .build();

    /**
     * Max level 1 and zero per-level terms make every cast cost a flat 40 mana, at power 1 before
     * modifiers.
     */
    public CloneSpell() {
        this.manaCostPerLevel = 0;
        this.baseSpellPower = 1;
        this.spellPowerPerLevel = 0;
        this.castTime = 0;
        this.baseManaCost = 40;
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
        // The caster is handed to the clone's constructor, which is the only link this class makes
        // between the two.
        CloneSpellEntity clone = new CloneSpellEntity(level, entity);
        clone.m_146884_(entity.m_20182_());
        // Copying the yaw makes the clone face where the caster faced; pitch is not copied.
        clone.m_146922_(entity.m_146908_());
        level.m_7967_(clone);
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }
}
