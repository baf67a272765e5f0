/*
 * Defines an instant holy spell worked in two casts on the server. The first cast opens a recast
 * window whose length comes from spell power. The recast measures how many ticks of that window
 * have already passed and spreads them as a cooldown cut over the spells the player has cooling.
 * Recast state in the player's MagicData links the two casts, and the cooldown changes go through
 * SpellUtil.setAllCooldowns.
 */
package org.syrora.interlace_spellweaves.spell.holy;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.RecastInstance;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.syrora.interlace_spellweaves.api.spells.AbstractMixSpell;
import org.syrora.interlace_spellweaves.util.SpellUtil;

public class TimeSand extends AbstractMixSpell {
    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("iss_csw", "time_sand");
    private final DefaultConfig defaultConfig = (new DefaultConfig()).setMinRarity(SpellRarity.EPIC).setSchoolResource(SchoolRegistry.HOLY_RESOURCE).setMaxLevel(5).setCooldownSeconds(10.0).build();

    public TimeSand() {
        this.manaCostPerLevel = 0;
        this.baseSpellPower = 10;
        this.spellPowerPerLevel = 5;
        this.castTime = 0;
        this.baseManaCost = 0;
    }

    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        // Shows the recast window from getTime as a duration string, so the tooltip figure matches
        // the window the first cast opens.
        return List.of(Component.m_237110_("ui.iss_csw.cooldown_time", Utils.timeFromTicks(getTime(spellLevel, caster), 0)));
    }

    @Override
    public ResourceLocation getSpellResource() {
        return spellId;
    }

    public DefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    @Override
    public CastType getCastType() {
        return CastType.INSTANT;
    }

    public int getRecastCount(int spellLevel, @Nullable LivingEntity entity) {
        return 2;
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        if (!level.m_5776_() && entity instanceof ServerPlayer serverPlayer) {
            // Whether this spell already has a recast entry is what tells the first cast apart
            // from the recast.
            boolean hasRecast = playerMagicData.getPlayerRecasts().hasRecastForSpell(getSpellId());
            if (!hasRecast) {
                playerMagicData.getPlayerRecasts().addRecast(new RecastInstance(getSpellId(), spellLevel, this.getRecastCount(spellLevel, entity), this.getTime(spellLevel, serverPlayer), castSource, null), playerMagicData);
            } else if (entity instanceof ServerPlayer player) {
                RecastInstance recast = playerMagicData.getPlayerRecasts().getRecastInstance(this.getSpellId());
                if (recast != null) {
                    // Ticks elapsed since the window opened, found as total lifetime minus what is
                    // left, so waiting longer before recasting gives a bigger cut.
                    int reduceTime = recast.getTicksToLive() - recast.getTicksRemaining();
                    int allCooldownSpell = playerMagicData.getPlayerCooldowns().getSpellCooldowns().size();
                    if (allCooldownSpell > 0) {
                        // The elapsed ticks are split evenly with integer division and subtracted
                        // from each cooling spell; for example, 200 ticks over 3 cooling spells
                        // takes 66 ticks off each. The guard above keeps the divisor from being
                        // zero.
                        SpellUtil.setAllCooldowns(serverPlayer, -(reduceTime / allCooldownSpell));
                    }
                }
            }
        }

        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }

    private int getTime(int spellLevel, LivingEntity caster) {
        // Window length in ticks is spell power times 20 plus 60; a spell power of 15 gives 15 ×
        // 20 + 60 = 360 ticks.
        return (int) (this.getSpellPower(spellLevel, caster) * 20.0F + 60.0F);
    }
}
