/*
 * Makes a throwable item: using it builds an EldritchBrewEntity owned by the player, sets fixed
 * damage and no hit-back, launches it and adds it to the level, then records the use stat and
 * consumes one item.
 */
package org.syrora.interlace_spellweaves.item.utils;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.syrora.interlace_spellweaves.entity.spells.eldritch_brew.EldritchBrewEntity;

public class EldritchBrewItem extends Item {
    public EldritchBrewItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // Entity creation runs only when f_46443_ is false, while the stat and the stack shrink
        // below run on both branches.
        if (!level.f_46443_) {
            EldritchBrewEntity potion = new EldritchBrewEntity(level, player,itemStack.m_41777_());
            // Damage is fixed at 20.0 regardless of the stack.
            potion.setDamage(20.0f);
            potion.setCanHitBack(false);
            potion.m_37251_(player, player.m_146909_(), player.m_146908_(), -5.0F, 0.5f, 1.0F);
            level.m_7967_(potion);
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // One item is consumed unless the player's f_35937_ ability flag is set.
        if (!player.m_150110_().f_35937_) {
            itemStack.m_41774_(1);
        }
        return InteractionResultHolder.m_19092_(itemStack, level.m_5776_());
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        // Adding before the super call puts the gold line ahead of anything the parent appends.
        tooltip.add(Component.m_237115_("tooltip.iss_csw.eldritch_brew").m_130940_(ChatFormatting.GOLD));
        super.m_7373_(stack, world, tooltip, flag);
    }
}
