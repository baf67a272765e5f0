/*
 * Casts a continuous fire spell that only works while the player holds THE_INCINERATOR. All of its
 * work happens in onServerCastTick; onCast does nothing. When the remaining cast duration reads
 * 58, it spawns one soul-flagged strike at the player. At 20 it spawns a line of ten timed strikes
 * and throws up six rows of blocks with UltimateAttack, which also damage and lift whatever stands
 * in each column. It then plays earthquakesound, a screen shake and a swing sound. getSpellPower
 * replaces the level-based power with CompatConfig.flameStrikeDamage scaled by the caster's school
 * power.
 */
package org.syrora.interlace_spellweaves.compat.cataclysm.spell;

import com.github.L_Ender.cataclysm.entity.AnimationMonster.BossMonsters.Ignis_Entity;
import com.github.L_Ender.cataclysm.entity.effect.Cm_Falling_Block_Entity;
import com.github.L_Ender.cataclysm.entity.effect.Flame_Strike_Entity;
import com.github.L_Ender.cataclysm.entity.effect.ScreenShake_Entity;
import com.github.L_Ender.cataclysm.init.ModItems;
import com.github.L_Ender.cataclysm.init.ModSounds;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.AnimationHolder;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.syrora.interlace_spellweaves.api.spells.SpellAnimations;
import org.syrora.interlace_spellweaves.api.spells.WeaponSpell;
import org.syrora.interlace_spellweaves.config.CompatConfig;

public class FlameStrikeSpell extends WeaponSpell {

    /**
     * The spell is registered under iss_csw:soul_strike, and getSpellResource returns this id.
     */
    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath("iss_csw", "soul_strike");

    /**
     * Shows the integer from getDamage: a configured damage of 20 with a school power of 1.25
     * reads 25, and 20 with 1.1 reads 22.
     */
    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        return List.of(
                Component.m_237110_("ui.irons_spellbooks.damage", getDamage(spellLevel, caster))
        );
    }
    /**
     * Level is capped at 1 and the spell cooldown is zero, so the cooldown that limits use is the
     * item cooldown set in onServerCastTick.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.LEGENDARY)
            .setSchoolResource(SchoolRegistry.FIRE_RESOURCE)
            .setMaxLevel(1)
            .setCooldownSeconds(0)
            .build();

    /**
     * Mana costs and power values are zero or fixed because getSpellPower ignores them. castTime
     * is 10 here, but getEffectiveCastTime sets the cast length to 60.
     */
    public FlameStrikeSpell() {
        this.manaCostPerLevel = 0;
        this.baseSpellPower = 1;
        this.spellPowerPerLevel = 0;
        this.castTime = 10;
        this.baseManaCost = 0;
    }

    @Override
    public CastType getCastType() {
        return CastType.CONTINUOUS;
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
     * Fixed at 60 ticks for every level, so the remaining-duration values 58 and 20 tested in
     * onServerCastTick fall inside the cast.
     */
    @Override
    public int getEffectiveCastTime(int spellLevel, @Nullable LivingEntity entity) {
        return 60;
    }

    /**
     * Nothing happens at cast start; strikes are spawned from onServerCastTick at fixed remaining
     * durations.
     */
    @Override
    public void onCast(Level world, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
    }

    @Override
    public Optional<SoundEvent> getCastStartSound() {
        return Optional.empty();
    }

    /**
     * Returns at once without magic data, and only a Player gets any effect, since the item check
     * and every spawn use the player.
     */
    @Override
    public void onServerCastTick(Level level, int spellLevel, LivingEntity entity, @Nullable MagicData playerMagicData) {
        if (playerMagicData == null) {
            return;
        }
        if (entity instanceof Player player) {
            // Checked every tick before the timed steps. Switching away from THE_INCINERATOR
            // mid-cast ends the cast through onServerCastComplete with true and puts
            // CompatConfig.flameStrikeCooldow on that item. The return keeps the timed spawns from
            // also running on that tick.
            if (!player.m_21205_().m_150930_(ModItems.THE_INCINERATOR.get())) {

                onServerCastComplete(level, spellLevel, player, playerMagicData, true);
                player.m_36335_().m_41524_(ModItems.THE_INCINERATOR.get(), CompatConfig.flameStrikeCooldow);
                return;
            }
            // First strike: at the player's own position with duration 30, wait 50, delay 0 and
            // radius 5, with the soul flag set.
            if (playerMagicData.getCastDurationRemaining() == 58) {
                // (dirX, dirZ) is the unit vector at m_146908_() + 90 degrees, used as the forward
                // direction of the line below.
                float dirX = (float) Math.cos(Math.toRadians(player.m_146908_() + 90.0F));
                float dirZ = (float) Math.sin(Math.toRadians(player.m_146908_() + 90.0F));
                float rotation = (float) Mth.m_14136_(dirX, dirZ);
                spawnFlameStrike(player.m_20185_(), player.m_20189_(), player.m_20186_(), player.m_20186_(), rotation, 30, 50, 0, level, 5.0F, player, true);
            }
            // Main burst: the line of strikes, the ground eruption and all the effects start on
            // this one tick.
            if (playerMagicData.getCastDurationRemaining() == 20) {
                float dirX = (float) Math.cos(Math.toRadians(player.m_146908_() + 90.0F));
                float dirZ = (float) Math.sin(Math.toRadians(player.m_146908_() + 90.0F));
                float rotation = (float) Mth.m_14136_(dirX, dirZ);
                // Ten strikes of duration 40 and radius 2, without the soul flag, spaced outward
                // from the player along (dirX, dirZ).
                for (int l = 0; l < 10; l++) {
                    // Distance runs 8.5, 12.75 … 46.75 blocks for l = 0..9. delay runs 0, 1, 3, 4, 6,
                    // 7, 9, 10, 12, 13 and is used as both wait and delay, so farther strikes
                    // start later.
                    double distance = 4.25D * (l + 2);
                    int delay = (int) (1.5F * l);
                    spawnFlameStrike(player.m_20185_() + dirX * distance, player.m_20189_() + dirZ * distance, player.m_20186_(), player.m_20186_(), rotation, 40, delay, delay, level, 2.0F, player, false);
                }
                // Rows l = 4 to 37 (34 steps) each fire six columns at side offsets ±1.5, ±2.5 and
                // ±3.5, 204 columns in all. Each reaches 3 blocks above the caster and uses damage
                // 1.5, hpdamage 0.15 and airborne 1.0. No column sits on the centre line.
                for (int l = 4; l < 38; l++) {
                    UltimateAttack(l, 3.0F, 1.5F, 1.5F, 0.15F, 1.0F, player);
                    UltimateAttack(l, 3.0F, -1.5F, 1.5F, 0.15F, 1.0F, player);
                    UltimateAttack(l, 3.0F, 2.5F, 1.5F, 0.15F, 1.0F, player);
                    UltimateAttack(l, 3.0F, -2.5F, 1.5F, 0.15F, 1.0F, player);
                    UltimateAttack(l, 3.0F, 3.5F, 1.5F, 0.15F, 1.0F, player);
                    UltimateAttack(l, 3.0F, -3.5F, 1.5F, 0.15F, 1.0F, player);
                }
                // The sound is placed 10 blocks from the caster along earthquakesound's direction.
                earthquakesound(10, player);
                ScreenShake_Entity.ScreenShake(level, player.m_20182_(), 30.0F, 0.15F, 0, 30);
                player.m_5496_(ModSounds.STRONGSWING.get(), 1.0F, 1.0F);

            }
        }
    }


    /**
     * Throws one block up and hits entities in a 1 by 1 column at the given forward distance and
     * side offset from the caster. Damage is the caster's f_22281_ attribute times damage plus the
     * target's m_21233_() times hpdamage. With an attribute of 10 and a target value of 20, the
     * burst's 1.5 and 0.15 give 15 + 3 = 18.
     */
    private void UltimateAttack(int distance, float height, float sideOffset, float damage, float hpdamage, float airborne, LivingEntity caster) {
        // hitY is a fixed row just below the caster's bounding box. The block search starts there,
        // and the falling block spawns one above it.
        int hitY = Mth.m_14107_(caster.m_20191_().f_82289_ - 0.5D);
        double minY = caster.m_20186_() - 2.0D;
        double maxY = caster.m_20186_() + height;
        float angle = (0.017453292F * caster.f_20883_);
        float sideX = Mth.m_14089_(caster.f_20883_ * 0.017453292F);
        float sideZ = Mth.m_14031_(caster.f_20883_ * 0.017453292F);
        // sin(pi + a) = -sin(a), so the forward step is distance * (-sin a, cos a). The side
        // offset `sideOffset` runs along (cos a, sin a), which is perpendicular to it.
        double extraX = (distance * Mth.m_14031_((float) (Math.PI + angle)));
        double extraZ = (distance * Mth.m_14089_(angle));
        // Example with angle 0, caster at (0, 0), distance 4 and sideOffset 1.5: the forward step
        // is (0, 4) and the side step is (1.5, 0), giving px 1.5 and pz 4.
        double px = caster.m_20185_() + extraX + sideX * sideOffset;
        double pz = caster.m_20189_() + extraZ + sideZ * sideOffset;
        int hitX = Mth.m_14107_(px);
        int hitZ = Mth.m_14107_(pz);
        BlockPos pos = new BlockPos(hitX, hitY, hitZ);
        BlockState block = caster.f_19853_.m_8055_(pos);
        // The search goes at most 30 blocks below hitY.
        int maxDepth = 30;
        int depthCount = 0;
        // search downwards for a solid, rendered block to throw up
        while (depthCount < maxDepth && block.m_60799_() != RenderShape.MODEL) {
            pos = pos.m_7495_();
            block = caster.f_19853_.m_8055_(pos);
            depthCount++;
        }
        // If 30 steps find no block with the MODEL render shape, the thrown block falls back to
        // the default state of Blocks.f_50016_.
        if (block.m_60799_() != RenderShape.MODEL)
            block = Blocks.f_50016_.m_49966_();
        // Spawning and damage run only when f_46443_ is false; the block search above runs either
        // way.
        if (!caster.f_19853_.f_46443_) {
            // The block spawns at hitY + 1, not at the depth where it was found, so it always
            // rises from the caster's level.
            Cm_Falling_Block_Entity fallingBlockEntity = new Cm_Falling_Block_Entity(caster.f_19853_, hitX + 0.5D, (hitY + 1), hitZ + 0.5D, block, 10);
            // Upward speed is 0.2 plus a random term from m_217043_() scaled by 0.15.
            fallingBlockEntity.m_5997_(0.0D, 0.2D + caster.m_217043_().m_188583_() * 0.15D, 0.0D);
            caster.f_19853_.m_7967_(fallingBlockEntity);
            // The box runs from 2 below the caster's Y to height above it, so targets on slightly
            // lower ground are still hit.
            AABB selection = new AABB(px - 0.5D, minY, pz - 0.5D, px + 0.5D, maxY, pz + 0.5D);
            List<LivingEntity> hit = caster.f_19853_.<LivingEntity>m_45976_(LivingEntity.class, selection);
            for (LivingEntity entity : hit) {
                // Allies of the caster by m_7307_, any Ignis_Entity and the caster itself are
                // skipped.
                if (!caster.m_7307_(entity) && !(entity instanceof Ignis_Entity) && entity != caster) {
                    DamageSource damagesource = caster.m_269291_().m_269333_(caster);
                    boolean hurt = entity.m_6469_(damagesource, (float) (caster.m_21133_(Attributes.f_22281_) * damage + entity.m_21233_() * hpdamage));
                    // The lift is added only when the hurt call returns true, so a target that
                    // takes no damage is not launched.
                    if (hurt)
                        entity.m_20256_(entity.m_20184_().m_82520_(0.0D, airborne + caster.m_9236_().f_46441_.m_188500_() * 0.15D, 0.0D));
                }
            }
        }
    }

    /**
     * Plays one sound distance blocks from the caster. The direction is f_20883_ scaled by 0.0174…
     * with π/2 added, at volume 1.5 and pitch 0.8 plus a random term times 0.1.
     */
    private void earthquakesound(float distance, LivingEntity caster) {
        double theta = caster.f_20883_ * 0.017453292519943295D;
        theta += 1.5707963267948966D;
        double vecX = Math.cos(theta);
        double vecZ = Math.sin(theta);
        caster.m_9236_().m_6263_(null, caster.m_20185_() + distance * vecX, caster.m_20186_(), caster.m_20189_() + distance * vecZ, SoundEvents.f_12513_, caster.m_5720_(), 1.5F, 0.8F + caster.m_217043_().m_188501_() * 0.1F);
    }
    /**
     * Both callers pass the caster's Y as minY and maxY, so the loop tests only the block under
     * the starting position. At Y 66.3 with nothing sturdy at 65, the strike spawns at 65.
     * Standing on ground at 64.0, it spawns at 64 plus yOffset.
     */
    private void spawnFlameStrike(double x, double z, double minY, double maxY, float rotation, int duration, int wait, int delay, Level world, float radius, LivingEntity player, boolean soul) {
        BlockPos blockpos = BlockPos.m_274561_(x, maxY, z);
        double yOffset = 0.0D;
        do {
            BlockPos belowPos = blockpos.m_7495_();
            BlockState belowState = world.m_8055_(belowPos);
            // The search stops at the first position whose lower neighbour passes m_60783_ for
            // Direction.UP.
            if (belowState.m_60783_(world, belowPos, Direction.UP)) {
                if (!world.m_46859_(blockpos)) {
                    BlockState standingState = world.m_8055_(blockpos);
                    VoxelShape shape = standingState.m_60812_(world, blockpos);
                    // yOffset raises the strike to the top of the non-empty shape at the standing
                    // block.
                    if (!shape.m_83281_())
                        yOffset = shape.m_83297_(Direction.Axis.Y);
                }
                break;
            }
            blockpos = blockpos.m_7495_();
        } while (blockpos.m_123342_() >= minY);
        // Every strike gets the same 12.0F and CompatConfig.flameStrikePercentageDamage values,
        // plus the soul flag and the casting player.
        world.m_7967_(new Flame_Strike_Entity(world, x, blockpos.m_123342_() + yOffset, z, rotation, duration, wait, delay, radius, 12.0F, (float) CompatConfig.flameStrikePercentageDamage,soul,player));
    }



    /**
     * A living source multiplies CompatConfig.flameStrikeDamage by its school power. Any other
     * source, including null, uses a modifier of 1, and spell level plays no part.
     */
    @Override
    public float getSpellPower(int spellLevel, @Nullable Entity sourceEntity) {
        var entitySchoolPowerModifier = 1d;
        if (sourceEntity instanceof LivingEntity livingEntity) {
            entitySchoolPowerModifier = getSchoolType().getPowerFor(livingEntity);
        }
        return (float) (CompatConfig.flameStrikeDamage * entitySchoolPowerModifier);
    }
    @Override
    public AnimationHolder getCastStartAnimation() {
        return SpellAnimations.SOUL_SLASH;
    }
    /**
     * The float power is cast to int, dropping the fraction: 22.8 becomes 22.
     */
    private int getDamage(int spellLevel, LivingEntity caster) {
        return (int) (getSpellPower(spellLevel, caster));
    }
}
