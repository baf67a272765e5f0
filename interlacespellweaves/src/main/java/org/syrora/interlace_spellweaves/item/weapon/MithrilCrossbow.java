/*
 * A crossbow that fires each stored projectile by ammo type: Items.f_42688_ becomes an
 * ExtendedFireworkRocket placed near a raycast hit, Items.f_42737_ becomes a MagicArrowProjectile,
 * and anything else becomes an arrow from m_40914_. The charge time comes from m_40939_. m_5929_
 * plays the loading sounds at 20% and 50% progress and lets a player with over 10 mana pay 2 mana
 * to cut 3 ticks off the remaining use. m_7203_ fires when the crossbow is charged and otherwise
 * starts loading if ammo is found. The sound flags are instance fields, so every holder of this
 * item shares them.
 */
package org.syrora.interlace_spellweaves.item.weapon;

import com.google.common.collect.Lists;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.entity.spells.ExtendedFireworkRocket;
import io.redspace.ironsspellbooks.entity.spells.magic_arrow.MagicArrowProjectile;
import io.redspace.ironsspellbooks.player.ClientMagicData;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.syrora.interlace_spellweaves.entity.mobs.elite_sentry.AbstractEliteSentryEntiy;
import org.syrora.interlace_spellweaves.mixin.LivingEntityAccessor;
import org.syrora.interlace_spellweaves.util.Firework;

public class MithrilCrossbow extends CrossbowItem {
    /**
     * This is the velocity given to m_6686_ for both magic and plain arrows, whatever m_40945_
     * returns.
     */
    private static final float ARROW_POWER = 3.15F;
    /**
     * These flags make each loading sound play once per draw. They reset when progress is below
     * 0.2 and when m_7203_ starts a new draw.
     */
    private boolean startSoundPlayed = false;
    private boolean midLoadSoundPlayed = false;


    public MithrilCrossbow(Item.Properties pProperties) {
        super(pProperties);
    }
    /**
     * Returns 3 bonus ticks only when a Player has more than 10 mana and pays 2 of it, and 0
     * otherwise. For the local client player it debits ClientMagicData. Elsewhere it debits
     * MagicData and takes 5 more if the payment leaves under 10, so 11 becomes 9 and then 4.
     */
    private static int getStrengthBonusTicks(LivingEntity entity) {
        if (!(entity instanceof Player)) return 0;

        if (entity.f_19853_.f_46443_ && entity.equals(Minecraft.m_91087_().f_91074_)) {
            if (ClientMagicData.getPlayerMana() > 10) {
                ClientMagicData.setMana(ClientMagicData.getPlayerMana() - 2);
                return 3;
            }
        } else {
            MagicData magicData = MagicData.getPlayerMagicData(entity);
            if (magicData != null && magicData.getMana() > 10) {
                magicData.addMana(-2.0F);
                if (magicData.getMana() < 10) {
                    magicData.addMana(-5.0F);
                }
                return 3;
            }
        }
        return 0;
    }
    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack crossbow, int timeLeft) {
        if (!level.f_46443_) {
            int quickCharge = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44960_, crossbow);
            SoundEvent startSound = this.m_40851_(quickCharge);
            // The mid-load sound is used only without quick charge.
            SoundEvent midSound = quickCharge == 0 ? SoundEvents.f_11842_ : null;
            // Progress is (m_8105_ - timeLeft) / m_40939_. With no quick charge and 40 ticks used
            // it is 40/160 = 0.25, which passes the start threshold but not the mid one.
            float progress = (float)(m_8105_(crossbow) - timeLeft) / (float)m_40939_(crossbow);
            if (progress < 0.2F) {
                this.startSoundPlayed = false;
                this.midLoadSoundPlayed = false;
            }
            if (progress >= 0.2F && !this.startSoundPlayed) {
                this.startSoundPlayed = true;
                level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), startSound, SoundSource.PLAYERS, 0.5F, 1.0F);
            }
            if (progress >= 0.5F && midSound != null && !this.midLoadSoundPlayed) {
                this.midLoadSoundPlayed = true;
                level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), midSound, SoundSource.PLAYERS, 0.5F, 1.0F);
            }
        }
        // This part also runs when f_46443_ is set. Each call with enough mana lowers the
        // remaining use time through the accessor, so loading ends 3 ticks sooner per paid call.
        if (entity instanceof Player player) {
            if (player.m_21212_() > 0 && entity instanceof LivingEntityAccessor accessor) {
                int bonus = getStrengthBonusTicks(entity);
                if (bonus > 0) {
                    accessor.setuseItemRemaining(player.m_21212_() - bonus);
                }
            }
        }
    }
    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, InteractionHand hand) {
        ItemStack crossbow = player.m_21120_(hand);
        // A charged crossbow fires, records the use statistic on a ServerPlayer and clears the
        // charged flag so the next use loads again.
        if (m_40932_(crossbow)) {
            performMithrilShooting(level, player, hand, crossbow);
            if (player instanceof ServerPlayer sp) {
                sp.m_36246_(Stats.f_12982_.m_12902_(crossbow.m_41720_()));
            }
            m_40884_(crossbow, false);
            return InteractionResultHolder.m_19096_(crossbow);
        } else if (!player.m_6298_(crossbow).m_41619_()) {
            if (!m_40932_(crossbow)) {
                this.startSoundPlayed = false;
                this.midLoadSoundPlayed = false;
                player.m_6672_(hand);
            }
            return InteractionResultHolder.m_19096_(crossbow);
        } else {
            // Without ammo the use fails and the stack is returned unchanged.
            return InteractionResultHolder.m_19100_(crossbow);
        }
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // f_44961_ is refused even if the superclass would accept it, and f_44988_ is accepted on
        // top of what the superclass allows.
        if (enchantment == Enchantments.f_44961_) return false;
        return enchantment == Enchantments.f_44988_ || super.canApplyAtEnchantingTable(stack, enchantment);
    }

    /**
     * The charge time in ticks is 160, minus 8 per quick-charge level, so level 3 gives 136.
     */
    public static int m_40939_(ItemStack crossbow) {
        int quickCharge = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44960_, crossbow);
        return quickCharge == 0 ? 160 : 160 - 8 * quickCharge;
    }
    /**
     * Returns at once when f_46443_ is set. Otherwise each non-empty stored stack fires in order:
     * index 0 straight, index 1 at -7 degrees and index 2 at +7 degrees, each with its pitch. The
     * stored list is emptied afterwards.
     */
    public static void performMithrilShooting(Level level, LivingEntity shooter, InteractionHand hand, ItemStack crossbow) {
        if (level.f_46443_) return;
        List<ItemStack> projectiles = m_40941_(crossbow);
        float[] shotPitches = getMithrilShotPitches(shooter.m_217043_());
        float power = m_40945_(crossbow);
        // The creative flag travels down so plain arrows from creative players can be marked
        // creative-only pickup.
        boolean isCreative = shooter instanceof Player && ((Player)shooter).m_150110_().f_35937_;
        for (int i = 0; i < projectiles.size(); i++) {
            ItemStack ammo = projectiles.get(i);
            if (!ammo.m_41619_()) {
                float angle = switch (i) {
                    case 1 -> -7.0F;
                    case 2 -> 7.0F;
                    default -> 0.0F;
                };
                shootMithrilProjectile(level, shooter, crossbow, ammo, shotPitches[i], power, 1.0F, angle, isCreative);
            }
        }
        m_40943_(crossbow);
    }
    private static void shootMithrilProjectile(Level level, LivingEntity shooter, ItemStack crossbow, ItemStack ammo, float soundPitch, float power, float accuracy, float angleOffset, boolean isCreative) {
        Vec3 look = shooter.m_20154_();
        Vec3 up = shooter.m_20289_(1.0F);
        // The look vector is rotated about the shooter's m_20289_ vector by angleOffset degrees,
        // which turns the side shots left and right.
        Vector3f dir = new Quaternionf().setAngleAxis(Math.toRadians(angleOffset), up.f_82479_, up.f_82480_, up.f_82481_).transform(look.m_252839_());
        // Magic arrows spawn half a block out along the aimed direction horizontally and 0.15
        // below m_20188_.
        double sx = shooter.m_20185_() + dir.x() * 0.5;
        double sy = shooter.m_20188_() - 0.15;
        double sz = shooter.m_20189_() + dir.z() * 0.5;
        int pwr = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44988_, crossbow);
        // The spell level is 4 plus the crossbow's f_44988_ level, so level 2 gives 6. An
        // AbstractEliteSentryEntiy shooting a magic arrow uses 1 instead of 4.
        int baseLevel = 4;
        if (ammo.m_150930_(Items.f_42688_)) {
            Vec3 shootAngle = shooter.m_20154_().m_82541_();
            // The rocket spawns 0.25 back along the look direction from the hit point of a
            // 114-block raycast.
            Vec3 spawn = Utils.raycastForEntity(level, shooter, 114.0F, true).m_82450_().m_82546_(shootAngle.m_82490_(0.25));
            Projectile proj = new ExtendedFireworkRocket(level, Firework.randomFireworkRocket(), shooter, spawn.f_82479_, spawn.f_82480_, spawn.f_82481_, true, SpellRegistry.FIRECRACKER_SPELL.get().getSpellPower(baseLevel + pwr, shooter));
            level.m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), SoundEvents.f_11847_, SoundSource.PLAYERS, 1.0F, soundPitch);
            level.m_7967_(proj);
            // The rocket is launched with the normalized look vector and zeros for the last two
            // arguments, after it is added to the level.
            proj.m_6686_(shootAngle.f_82479_, shootAngle.f_82480_, shootAngle.f_82481_, 0.0F, 0.0F);
        } else {
            Object projectile;
            if (ammo.m_150930_(Items.f_42737_)) {
                MagicArrowProjectile magicArrow = new MagicArrowProjectile(level, shooter);
                magicArrow.m_6034_(sx, sy, sz);
                magicArrow.m_6686_(dir.x(), dir.y(), dir.z(), ARROW_POWER, accuracy);
                if (shooter instanceof AbstractEliteSentryEntiy) {
                    baseLevel = 1;
                }
                magicArrow.setDamage(SpellRegistry.MAGIC_ARROW_SPELL.get().getSpellPower(baseLevel + pwr, shooter));
                projectile = magicArrow;
            } else {
                AbstractArrow arrowEntity = m_40914_(level, shooter, crossbow, ammo);
                // A creative player's arrows and the side copies were never taken from an inventory.
                if (isCreative || angleOffset != 0.0F) arrowEntity.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                arrowEntity.m_6686_(dir.x(), dir.y(), dir.z(), ARROW_POWER, accuracy);
                projectile = arrowEntity;
            }
            level.m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), SoundEvents.f_11847_, SoundSource.PLAYERS, 1.0F, soundPitch);
            level.m_7967_((Entity)projectile);
        }
    }
    private static AbstractArrow m_40914_(Level level, LivingEntity entity, ItemStack crossbow, ItemStack ammo) {
        // Ammo that is not an ArrowItem is built as Items.f_42412_.
        ArrowItem arrowItem = (ArrowItem)(ammo.m_41720_() instanceof ArrowItem ? ammo.m_41720_() : Items.f_42412_);
        AbstractArrow arrow = arrowItem.m_6394_(level, ammo, entity);
        if (entity instanceof Player) arrow.m_36762_(true);
        arrow.m_36740_(SoundEvents.f_11840_);
        arrow.m_36793_(true);
        arrow.m_36767_((byte)3);
        int pwr = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44988_, crossbow);
        // Each f_44988_ level adds 0.5 to m_36789_, plus a flat 0.5, so level 2 adds 1.5. Level 0
        // adds nothing.
        if (pwr > 0) arrow.m_36781_(arrow.m_36789_() + pwr * 0.5 + 0.5);
        return arrow;
    }
    private static float[] getMithrilShotPitches(RandomSource rng) {
        // Index 0 always plays at 1.0, and a coin flip decides which side shot gets the higher
        // offset.
        boolean firstSideHigh = rng.m_188499_();
        return new float[]{1.0F, getPitch(firstSideHigh, rng), getPitch(!firstSideHigh, rng)};
    }
    private static float getPitch(boolean highPitch, RandomSource rng) {
        float pitchOffset = highPitch ? 0.63F : 0.43F;
        // The pitch is 1/(r*0.5+1.8) plus the offset. With r from 0 to 1 the first term falls from
        // about 0.556 to 0.435, so r = 0 with the high offset gives about 1.186.
        return 1.0F / (rng.m_188501_() * 0.5F + 1.8F) + pitchOffset;
    }
    private static float m_40945_(ItemStack crossbow) {
        // Returns 1.6 when m_40871_ finds Items.f_42688_ stored, otherwise ARROW_POWER.
        return m_40871_(crossbow, Items.f_42688_) ? 1.6F : ARROW_POWER;
    }
    private static void m_40943_(ItemStack crossbow) {
        // Only an existing tag is changed: the ChargedProjectiles list is emptied and written back
        // under the same key.
        CompoundTag tag = crossbow.m_41783_();
        if (tag != null) {
            ListTag list = tag.m_128437_("ChargedProjectiles", 9);
            list.clear();
            tag.m_128365_("ChargedProjectiles", list);
        }
    }
    private static List<ItemStack> m_40941_(ItemStack crossbow) {
        List<ItemStack> list = Lists.newArrayList();
        CompoundTag tag = crossbow.m_41783_();
        // Entries are read only when ChargedProjectiles is a list tag (type 9), and each element
        // is read as a compound (type 10). With no tag the list is empty and nothing fires.
        if (tag != null && tag.m_128425_("ChargedProjectiles", 9)) {
            ListTag lt = tag.m_128437_("ChargedProjectiles", 10);
            for (int i = 0; i < lt.size(); i++) {
                list.add(ItemStack.m_41712_(lt.m_128728_(i)));
            }
        }
        return list;
    }
    /**
     * Quick-charge levels 1, 2 and 3 each have their own start sound, and any other level, 0
     * included, uses f_11843_.
     */
    private SoundEvent m_40851_(int level) {
        SoundEvent sound;
        switch (level) {
            case 1: sound = SoundEvents.f_11844_; break;
            case 2: sound = SoundEvents.f_11845_; break;
            case 3: sound = SoundEvents.f_11846_; break;
            default: sound = SoundEvents.f_11843_;
        }
        return sound;
    }
    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.iss_csw.mithril_crossbow").m_130940_(ChatFormatting.GOLD));
        // The gold line comes before whatever the superclass adds.
        super.m_7373_(stack, world, tooltip, flag);
    }

    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        // Only MITHRIL_INGOT repairs it, and the stack being repaired is not checked.
        return repair.m_150930_(ItemRegistry.MITHRIL_INGOT.get());
    }
}
