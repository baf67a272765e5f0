/*
 * Summons a sandstorm on the first cast and steers it on recasts. The first cast spawns a
 * SandstormEntity ahead of the caster and records its UUID in a SandMaelstromCastData. It also
 * registers a recast instance with two recasts and a duration of 300. Each later cast looks the
 * storm up by that UUID, aims it along the ground at the point the caster is looking at, and
 * restarts it. Damage sources from getDamageSource ignore armour when they can and use one
 * invulnerability tick.
 */
package org.syrora.interlace_spellweaves.compat.cataclysm.spell;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.ICastDataSerializable;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.AnimationHolder;
import io.redspace.ironsspellbooks.api.util.RaycastBuilder;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.PlayerRecasts;
import io.redspace.ironsspellbooks.capabilities.magic.RecastInstance;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.syrora.interlace_spellweaves.api.spells.AbstractMixSpell;
import org.syrora.interlace_spellweaves.api.spells.SpellAnimations;
import org.syrora.interlace_spellweaves.compat.cataclysm.entity.sandstorm.SandstormEntity;
import org.syrora.interlace_spellweaves.damage.IDamageSource;

public class SandMaelstrom extends AbstractMixSpell {

    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("iss_csw", "sand_maelstrom");

    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.LEGENDARY)
            .setSchoolResource(SchoolRegistry.NATURE_RESOURCE)
            .setMaxLevel(3)
            .setCooldownSeconds(12)
            .build();

    /**
     * Per-level mana and power values feed the inherited getSpellPower, which getDamage builds on.
     */
    public SandMaelstrom() {
        this.manaCostPerLevel = 9;
        this.baseSpellPower = 5;
        this.spellPowerPerLevel = 2;
        this.castTime = 15;
        this.baseManaCost = 25;
    }

    /**
     * Shows getDamage truncated to one decimal place by Utils.stringTruncation.
     */
    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        return List.of(
                Component.m_237110_("ui.iss_csw.armor_break_damage",
                        Utils.stringTruncation(getDamage(spellLevel, caster), 1)));
    }

    /**
     * Fixed at 15 ticks for every level, matching castTime.
     */
    @Override
    public int getEffectiveCastTime(int spellLevel, @Nullable LivingEntity entity) {
        return 15;
    }

    @Override
    public CastType getCastType() {
        return CastType.LONG;
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    @Override
    public ResourceLocation getSpellResource() {
        return spellId;
    }

    /**
     * Two recasts at every level; this count is passed to the RecastInstance created on the first
     * cast.
     */
    @Override
    public int getRecastCount(int spellLevel, @Nullable LivingEntity entity) {
        return 2;
    }

    /**
     * Fresh cast data holds no storm UUID, so the steering branch is skipped until a first cast
     * has stored one.
     */
    @Override
    public ICastDataSerializable getEmptyCastData() {
        return new SandMaelstromCastData();
    }

    @Override
    public void onCast(Level world, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        PlayerRecasts recasts = playerMagicData.getPlayerRecasts();

        // A first cast and a recast are told apart by an active recast entry for this spell, not
        // by whether the storm still exists.
        if (!recasts.hasRecastForSpell(this)) {
            SandMaelstromCastData castData = new SandMaelstromCastData();

            int summonTime = 300;
            // Only the x and z parts of the scaled look vector are added, so the storm spawns at
            // the caster's own height.
            var look = entity.m_20154_().m_82541_().m_82490_(5);
            var spawnPos = entity.m_20182_().m_82520_(look.f_82479_, 0, look.f_82481_);
            // The storm receives the caster and the damage from getDamage. Its lifetime of 300
            // equals summonTime, which is also handed to the RecastInstance below.
            var sandstorm = new SandstormEntity(entity.f_19853_, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, 300, entity, getDamage(spellLevel, entity));
            world.m_7967_(sandstorm);
            castData.add(sandstorm);

            RecastInstance recastInstance = new RecastInstance(getSpellId(), spellLevel, getRecastCount(spellLevel, entity), summonTime, castSource, castData);
            recasts.addRecast(recastInstance, playerMagicData);
        } else {
            // recast: send the existing sandstorm towards the point the caster is looking at
            if(recasts.getRecastInstance(getSpellId()).getCastData() instanceof SandMaelstromCastData castData
            && world instanceof ServerLevel serverLevel
            && castData.getSandstormUuid() != null) {
                // Reached only when the stored data is SandMaelstromCastData holding a UUID and
                // the world is a ServerLevel. Otherwise a recast just falls through to
                // super.onCast, as it does when the UUID no longer finds a SandstormEntity.
                Entity storm = serverLevel.m_8791_(castData.getSandstormUuid());
                if(storm instanceof SandstormEntity sandstorm) {
                    Vec3 start = entity.m_146892_();
                    // The aim point is whatever the ray from the eye position hits within 64
                    // blocks along the look direction, with blocks included.
                    Vec3 end = entity.m_20154_().m_82541_().m_82490_(64.0).m_82549_(start);

                    HitResult hitResult = RaycastBuilder.begin(serverLevel, entity).start(start).end(end).checkForBlocks(true).build();
                    Vec3 target = hitResult.m_82450_();

                    // The Y difference is dropped, so the storm only moves horizontally toward the
                    // target.
                    Vec3 horizontal = new Vec3(target.f_82479_ - sandstorm.m_20185_(), 0, target.f_82481_ - sandstorm.m_20189_());
                    // When m_82556_ of the offset is at or below 1.0E-4, the storm is treated as
                    // already at the target and Vec3.f_82478_ is used.
                    Vec3 dir = horizontal.m_82556_() > 1.0E-4
                            ? horizontal.m_82541_().m_82490_(0.2)
                            : Vec3.f_82478_;
                    dir = dir.m_82541_().m_82490_(0.2);

                    // The same dir goes to setMove and m_20256_, and f_19812_ is set true. Scale
                    // 3, state 1 and a fresh 300-tick lifespan are set before the spawn animation
                    // replays.
                    sandstorm.setMove(dir);
                    sandstorm.setScale(3.0f);
                    sandstorm.setState(1);
                    sandstorm.setLifespan(300);
                    sandstorm.m_20256_(dir);
                    sandstorm.f_19812_ = true;
                    sandstorm.triggerSpawnAnimation();
                }
            }
        }

        // Runs on first casts and recasts alike.
        super.onCast(world, spellLevel, entity, castSource, playerMagicData);
    }

    @Override
    public SpellDamageSource getDamageSource(@Nullable Entity projectile, Entity attacker) {
        SpellDamageSource source = super.getDamageSource(projectile, attacker);
        // The bypass flag is set only when the inherited source implements IDamageSource;
        // setIFrames(1) applies either way.
        if (source instanceof IDamageSource damageSource) {
            damageSource.isscsw$setBypassArmor(true);
        }
        return source.setIFrames(1);
    }

    /**
     * Adds a flat 0.8 × 5 = 4 to getSpellPower, so a power of 7 yields 11.
     */
    private float getDamage(int spellLevel, LivingEntity entity) {
        return getSpellPower(spellLevel, entity) + 0.8f * 5;
    }

    @Override
    public AnimationHolder getCastStartAnimation() {
        return SpellAnimations.TV;
    }

    @Override
    public AnimationHolder getCastFinishAnimation() {
        return AnimationHolder.none();
    }
}
