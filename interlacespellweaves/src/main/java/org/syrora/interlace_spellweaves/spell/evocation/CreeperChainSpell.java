/*
 * Each cast spawns two projectiles from the caster's eye position, a head and a rocket, both built
 * with one damage value computed once from the spell power. Only the rocket gets a target. A mob
 * caster supplies its own current target, and any other caster uses a 48-block raycast. The head
 * is given no target or direction in this class.
 */
package org.syrora.interlace_spellweaves.spell.evocation;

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
import net.minecraft.world.phys.EntityHitResult;

import org.syrora.interlace_spellweaves.entity.spells.creeper_chain.CreeperChainEntiy;
import org.syrora.interlace_spellweaves.entity.spells.creeper_chain.CreeperChainRocketEntiy;

/**
 * Fires a creeper head along the caster's look and sends up a creeper rocket that dives at the
 * caster's target (a mob's target, else what it looks at); both burst for the spell power and leave
 * a ring of creeper heads.
 */
public class CreeperChainSpell extends AbstractSpell {
    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("iss_csw", "creeper_chain");
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.EPIC)
            .setSchoolResource(SchoolRegistry.EVOCATION_RESOURCE)
            .setMaxLevel(10)
            .setCooldownSeconds(15)
            .build();

    /**
     * At max level 10 the power is 8 + 9 = 17 before modifiers, and the mana cost is 40 + 45 = 85.
     */
    public CreeperChainSpell() {
        this.manaCostPerLevel = 5;
        this.baseSpellPower = 8;
        this.spellPowerPerLevel = 1;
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
        // Read once, so the head and the rocket always deal identical damage.
        float damage = getSpellPower(spellLevel, entity);
        CreeperChainEntiy head = new CreeperChainEntiy(entity, level, 1.2f, damage);
        head.m_146884_(entity.m_146892_());
        level.m_7967_(head);
        // The rocket starts at the same eye position as the head.
        CreeperChainRocketEntiy rocket = new CreeperChainRocketEntiy(entity, level, 1.5f, damage);
        rocket.m_146884_(entity.m_146892_());
        // Mobs never fall back to the raycast: a mob with no current target passes null to
        // setTarget.
        if (entity instanceof Mob mob) {
            rocket.setTarget(mob.m_5448_());
        } else if (Utils.raycastForEntity(level, entity, 48, true) instanceof EntityHitResult hit && hit.m_82443_() instanceof LivingEntity target) {
            rocket.setTarget(target);
        }
        level.m_7967_(rocket);
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }
}
