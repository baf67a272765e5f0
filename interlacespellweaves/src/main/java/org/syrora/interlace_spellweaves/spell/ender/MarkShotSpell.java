/*
 * Builds one homing projectile per cast. onCast places a tracking arrow at eye height and launches
 * it along the look at the arrow's own speed. It gives the arrow the spell power as damage and, if
 * the raycast finds a living entity, locks the arrow onto it. The arrow is then added to the level
 * before the base cast step runs. The constructor's cost and power numbers feed the library's
 * per-level formulas.
 */
package org.syrora.interlace_spellweaves.spell.ender;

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
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.syrora.interlace_spellweaves.entity.spells.tracking_arrow.TrackMagicArrow;

/**
 * Fires a tracking arrow along the caster's look; what the caster looks at within 48 blocks is
 * marked as its homing target.
 */
public class MarkShotSpell extends AbstractSpell {
    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("iss_csw", "mark_shot");
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.UNCOMMON)
            .setSchoolResource(SchoolRegistry.ENDER_RESOURCE)
            .setMaxLevel(5)
            .setCooldownSeconds(8)
            .build();

    /**
     * Power is 8 plus 2 per level above the first, before the caster's power modifiers, so level 3
     * gives 12. Mana is 25 plus 5 per level above the first, so level 5 costs 45.
     */
    public MarkShotSpell() {
        this.manaCostPerLevel = 5;
        this.baseSpellPower = 8;
        this.spellPowerPerLevel = 2;
        this.castTime = 0;
        this.baseManaCost = 25;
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
        TrackMagicArrow arrow = new TrackMagicArrow(level, entity);
        // Lowers the arrow by half its box height so that its centre, not its bottom, starts at
        // eye level.
        arrow.m_146884_(entity.m_146892_().m_82546_(new Vec3(0, arrow.m_20191_().m_82376_() * 0.5, 0)));
        arrow.shoot(entity.m_20154_().m_82490_(arrow.getSpeed()), 0);
        arrow.setDamage(getSpellPower(spellLevel, entity));
        // Only a living entity hit by the 48-block raycast becomes the target. A block, a miss or
        // a non-living entity leaves the arrow with no homing target set.
        if (Utils.raycastForEntity(level, entity, 48, true) instanceof EntityHitResult hit && hit.m_82443_() instanceof LivingEntity target) {
            arrow.setHomingTarget(target);
        }
        level.m_7967_(arrow);
        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }
}
