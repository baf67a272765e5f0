/*
 * Defines a plain item with two fixed tooltip lines and enchanting-table settings that admit a
 * single enchantment.
 */
package org.syrora.interlace_spellweaves.item.utils;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class MithrilNugget extends Item {

    public MithrilNugget(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The parent method is not called, so only these two lines are added here.
        tooltip.add(Component.m_237115_("tooltip.iss_csw.mithril_nugget").m_130940_(ChatFormatting.WHITE));
        tooltip.add(Component.m_237115_("tooltip.iss_csw.mithril_nugget2").m_130940_(ChatFormatting.LIGHT_PURPLE));
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // This is a reference comparison, so every enchantment other than f_44977_ is refused at
        // the table.
        return enchantment == Enchantments.f_44977_;
    }

    public boolean m_8120_(@NotNull ItemStack pStack) {
        return true;
    }

    @Override
    public int getEnchantmentValue(ItemStack stack) {
        // The same value of 22 applies to every stack, since the stack argument is unused.
        return 22;
    }

}
