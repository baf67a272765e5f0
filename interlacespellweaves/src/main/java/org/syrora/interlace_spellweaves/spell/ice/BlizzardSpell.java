/*
 * onCast picks one centre point and then spawns 4 + level hail stones. Each stone starts at a
 * random offset from that centre, raised 8 blocks, and is aimed back at the centre. Every stone
 * carries the spell power as damage and a blast radius of 2.
 */
package org.syrora.interlace_spellweaves.spell.ice;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.Utils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.syrora.interlace_spellweaves.entity.spells.HailStone;

/**
 * Rains hail stones from about 8 blocks above onto where the caster aims: a mob's target, else what
 * it looks at within 32 blocks. Each stone deals the spell power to what stands within 2 blocks of
 * where it lands.
 */
public class BlizzardSpell extends AbstractSpell {
    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("iss_csw", "blizzard");
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.EPIC)
            .setSchoolResource(SchoolRegistry.ICE_RESOURCE)
            .setMaxLevel(5)
            .setCooldownSeconds(20)
            .build();

    /**
     * At level 5 the power is 6 + 8 = 14 before modifiers, and the mana cost is 50 + 40 = 90.
     */
    public BlizzardSpell() {
        this.manaCostPerLevel = 10;
        this.baseSpellPower = 6;
        this.spellPowerPerLevel = 2;
        this.castTime = 0;
        this.baseManaCost = 50;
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
        // A mob with a target aims at that target's feet. A mob without one, or any other caster,
        // uses the point the 32-block raycast returns, which is not limited to entity hits.
        Vec3 center = entity instanceof Mob mob && mob.m_5448_() != null ? mob.m_5448_().m_20182_()
                : Utils.raycastForEntity(level, entity, 32, true).m_82450_();
        // Level 1 drops 5 stones and level 5 drops 9.
        for (int i = 0; i < 4 + spellLevel; i++) {
            HailStone stone = new HailStone(level, entity);
            Vec3 from = center.m_82549_(Utils.getRandomVec3(2.0)).m_82520_(0, 8, 0);
            stone.m_146884_(from);
            // The direction is the centre minus the start point, so offset stones fly diagonally
            // and converge on the single centre instead of falling straight down.
            stone.shoot(center.m_82546_(from), 0);
            stone.setDamage(getSpellPower(spellLevel, entity));
            stone.setExplosionRadius(2);
            level.m_7967_(stone);
        }
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }
}
