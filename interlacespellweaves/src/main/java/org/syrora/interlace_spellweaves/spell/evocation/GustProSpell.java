/*
 * onCast collects living entities in a box around the caster and keeps those inside a 6-block
 * sphere and a forward cone. It then adds velocity to each one, directed outward from the caster.
 * Only motion changes; no damage is dealt.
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
import net.minecraft.world.phys.Vec3;

/**
 * A gust that pushes away what stands before the caster: within 6 blocks and within 60 degrees
 * of its look, each is pushed away from the caster by a tenth of the spell power.
 */
public class GustProSpell extends AbstractSpell {
    private static final double RANGE = 6.0;
    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("iss_csw", "gust_pro");
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.RARE)
            .setSchoolResource(SchoolRegistry.EVOCATION_RESOURCE)
            .setMaxLevel(10)
            .setCooldownSeconds(10)
            .build();

    /**
     * Push strength is a tenth of the power. Level 1 gives 3 × 0.1 = 0.3, and level 10 gives (3 +
     * 9) × 0.1 = 1.2, both before modifiers.
     */
    public GustProSpell() {
        this.manaCostPerLevel = 2;
        this.baseSpellPower = 3;
        this.spellPowerPerLevel = 1;
        this.castTime = 0;
        this.baseManaCost = 20;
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
        float strength = getSpellPower(spellLevel, entity) * 0.1f;
        // The box is the caster's bounding box grown by RANGE on every side, so its corners reach
        // past 6 blocks; the length check below trims them off.
        for (LivingEntity target : level.m_45976_(LivingEntity.class, entity.m_20191_().m_82400_(RANGE))) {
            Vec3 away = target.m_20182_().m_82546_(entity.m_20182_());
            // Both vectors are unit length, so a dot product above 0.5 means less than 60 degrees
            // off the look. A target standing exactly on the caster normalises to a zero vector,
            // scores 0 and is skipped.
            if (target != entity && away.m_82553_() <= RANGE && away.m_82541_().m_82526_(look) > 0.5) {
                Vec3 push = away.m_82541_().m_82490_(strength);
                // The extra 0.2 lifts each target a little even when the push itself is level.
                target.m_5997_(push.f_82479_, push.f_82480_ + 0.2, push.f_82481_);
                // Marks the motion change so that the server sends the new velocity to clients.
                target.f_19864_ = true;
            }
        }
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }
}
