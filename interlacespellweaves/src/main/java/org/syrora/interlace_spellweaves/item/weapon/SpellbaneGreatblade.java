/*
 * A greatblade that can be held up to block, dashes with a sword-charge cast when released while
 * sneaking, and hooks the living attack, hurt and damage events through IEventWeapon. Each of the
 * three event hooks marks the damage source through IDamageSource when source.m_269014_() is
 * false. On top of that, onAttack adds fire particles and onHurt adds flat damage, depending on
 * enchantments. Enchantment levels also shape the block reduction, the release cooldowns and the
 * extra tooltip lines, and Enchantments.f_44981_ is kept off the enchanting table.
 */
package org.syrora.interlace_spellweaves.item.weapon;

import io.redspace.ironsspellbooks.api.item.weapons.ExtendedSwordItem;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import io.redspace.ironsspellbooks.item.weapons.IronsWeaponTier;
import io.redspace.ironsspellbooks.registries.ItemRegistry;
import io.redspace.ironsspellbooks.util.ParticleHelper;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.NotNull;
import org.syrora.interlace_spellweaves.damage.IDamageSource;
import org.syrora.interlace_spellweaves.item.interfaces.ICanBlockItem;
import org.syrora.interlace_spellweaves.item.interfaces.IEventWeapon;
import org.syrora.interlace_spellweaves.registries.RegistrySpell;

public class SpellbaneGreatblade extends ExtendedSwordItem implements ICanBlockItem, IEventWeapon {

    public <T extends Tier & IronsWeaponTier> SpellbaneGreatblade(T pTier, Properties pProperties) {
        super(pTier, pProperties);
    }

    @Override
    public @NotNull UseAnim m_6164_(ItemStack pStack) {
        // Every use shows the block animation, matching the ICanBlockItem reduction given by
        // blockReduce.
        return UseAnim.BLOCK;
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // The same fixed value is returned for any stack, so enchantments do not change it.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack mainItem = pPlayer.m_21120_(pUsedHand);
        // Use starts only when the stack from m_21206_ is empty; otherwise the result from
        // m_19100_ is returned and use is never started.
        if (!pPlayer.m_21206_().m_41619_()) {
            return InteractionResultHolder.m_19100_(mainItem);
        } else {
            pPlayer.m_6672_(pUsedHand);
            return InteractionResultHolder.m_19096_(mainItem);
        }
    }

    @Override
    public void m_5551_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity livingEntity, int pTimeLeft) {
        // Runs only when pLevel.f_46443_ is false and the user is a player; in every other case a
        // release does nothing.
        if (!pLevel.f_46443_ && livingEntity instanceof Player player) {
            if (player.m_6144_()) {
                // Sneaking release: dash along the look direction
                float yaw = player.m_146908_();
                float pitch = player.m_146909_();
                // Turns yaw and pitch from degrees into radians to build a direction. Example: yaw
                // 0 and pitch 0 give (0, 0, 1); pitch -90 gives dirY = 1 with both horizontal
                // parts 0.
                float dirX = -Mth.m_14031_(yaw * ((float)Math.PI / 180F)) * Mth.m_14089_(pitch * ((float)Math.PI / 180F));
                float dirY = -Mth.m_14031_(pitch * ((float)Math.PI / 180F));
                float dirZ = Mth.m_14089_(yaw * ((float)Math.PI / 180F)) * Mth.m_14089_(pitch * ((float)Math.PI / 180F));
                // Dividing by the length and multiplying by 3.6 (1.2 times 3) gives the push a
                // magnitude of 3.6 whatever the angles. The first example becomes (0, 0, 3.6).
                float length = Mth.m_14116_(dirX * dirX + dirY * dirY + dirZ * dirZ);
                float speed = 1.2F * 3.0F;
                dirX *= speed / length;
                dirY *= speed / length;
                dirZ *= speed / length;
                player.m_5997_(dirX, dirY, dirZ);
                player.f_19864_ = true;
                AbstractSpell spell = RegistrySpell.SWORD_CHARGE.get();
                // Casts SWORD_CHARGE at level 1 from the main-hand stack with CastSource.SWORD.
                spell.attemptInitiateCast(player.m_21205_(), 1, pLevel, player, CastSource.SWORD, false, "skill");

                // The dash cooldown is 120, cut to 60 when the stack has any level of
                // Enchantments.f_44981_. A plain release uses 5, or 2 with that enchantment.
                int cooldown = 120;
                if (pStack.getEnchantmentLevel(Enchantments.f_44981_) != 0)
                    cooldown = 60;
                player.m_36335_().m_41524_(this, cooldown);
            } else {
                // Without sneaking, player.m_36334_() is called and only the short cooldown
                // applies.
                player.m_36334_();
                int cooldown = 5;
                if (pStack.getEnchantmentLevel(Enchantments.f_44981_) != 0)
                    cooldown = 2;
                player.m_36335_().m_41524_(this, cooldown);
            }
        }
    }

    @Override
    public Float blockReduce(ItemStack stack) {
        // The base reduction of 0.6 rises by 0.05 per level of Enchantments.f_44965_ and is capped
        // at 0.9. Level 2 gives 0.7, and level 6 or above gives 0.9. The value is returned boxed
        // as a Float.
        float reduction = 0.6f;
        if (stack.getEnchantmentLevel(Enchantments.f_44965_) > 0)
            reduction = Math.min(0.9f, reduction + stack.getEnchantmentLevel(Enchantments.f_44965_) * 0.05f);
        return reduction;
    }

    @Override
    public void onAttack(ItemStack stack, LivingAttackEvent event,LivingEntity attacker) {
        DamageSource source = event.getSource();
        // Sources for which m_269014_() is true are left untouched. All others are marked and, if
        // the stack has Enchantments.f_44981_ and the target is in a ServerLevel, get particles.
        if (!source.m_269014_()) {
            ((IDamageSource)source).isscsw$setBypassSpell(true);
            Entity target = event.getEntity();
            if (stack.getEnchantmentLevel(Enchantments.f_44981_) > 0 && target.f_19853_ instanceof ServerLevel serverLevel) {
                AABB aabb = target.m_20191_();
                Vec3 center = aabb.m_82399_();
                // The particle count is the box height times 10, truncated, so a 1.8-tall box
                // spawns 18. The spread on each axis is half the box size on that axis, centred on
                // the box centre.
                MagicManager.spawnParticles(serverLevel, ParticleHelper.FIRE,
                        center.f_82479_, center.f_82480_,
                        center.f_82481_,
                        (int)(aabb.m_82309_() * 10.0),
                        aabb.m_82362_() / 2.0,
                        aabb.m_82376_() / 2.0,
                        aabb.m_82385_() / 2.0,
                        0.2,
                        true);
            }
        }


    }

    @Override
    public void onHurt(ItemStack stack, LivingHurtEvent event,LivingEntity attacker) {
        DamageSource source = event.getSource();
        if (!source.m_269014_()) {
            ((IDamageSource) source).isscsw$setBypassSpell(true);
            if (stack.getEnchantmentLevel(Enchantments.f_44988_) > 0) {
                // Adds the enchantment level as flat damage, so 8 damage with level 3 becomes 11.
                event.setAmount(event.getAmount() + stack.getEnchantmentLevel(Enchantments.f_44988_));
            }
        }
    }

    @Override
    public void onDamage(ItemStack stack, LivingDamageEvent event,LivingEntity attacker) {
        DamageSource source = event.getSource();
        // Sets the same mark at the damage stage, with no other effect.
        if (!source.m_269014_()) {
            ((IDamageSource) source).isscsw$setBypassSpell(true);
        }
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Only the table is closed to f_44981_; every other enchantment follows the parent's rule.
        if (enchantment == Enchantments.f_44981_) {
            return false;
        }
        return super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        // The parent's tooltip is not called, so these three fixed lines are always shown. Up to
        // three enchantment lines follow, each only when its level is above zero.
        tooltip.add(Component.m_237115_("tooltip.iss_csw.block_able").m_130940_(ChatFormatting.GOLD).m_130948_(Style.f_131099_.m_131136_(true)));
        tooltip.add(Component.m_237115_("tooltip.iss_csw.spellbane_greatblade_2").m_130940_(ChatFormatting.WHITE));
        tooltip.add(Component.m_237115_("tooltip.iss_csw.spellbane_greatblade_1").m_130940_(ChatFormatting.AQUA));
        if (stack.getEnchantmentLevel(Enchantments.f_44988_) > 0) {
            tooltip.add(Component.m_237115_("tooltip.iss_csw.spellbane_greatblade.enchant_power"));
        }
        if (stack.getEnchantmentLevel(Enchantments.f_44981_) > 0) {
            tooltip.add(Component.m_237115_("tooltip.iss_csw.spellbane_greatblade.enchant_fire_aspect"));
        }
        if (stack.getEnchantmentLevel(Enchantments.f_44965_) > 0) {
            tooltip.add(Component.m_237115_("tooltip.iss_csw.spellbane_greatblade.enchant_protection"));
        }
    }
    @Override
    public boolean m_6832_(ItemStack pToRepair, ItemStack pRepair) {
        // Only the mithril ingot from ItemRegistry counts as repair material, and the parent's
        // repair rule is never consulted.
        return pRepair.m_150930_(ItemRegistry.MITHRIL_INGOT.get());
    }
}
