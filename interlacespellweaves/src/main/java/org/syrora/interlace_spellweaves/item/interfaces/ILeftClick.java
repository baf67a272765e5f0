package org.syrora.interlace_spellweaves.item.interfaces;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Implementations choose what the boolean result means.
 */
public interface ILeftClick {
    /**
     *左键交互
     * @param stack 手持的物品者
     * @param player 被触发左键的玩家
     */
    boolean onLeftClick(ItemStack stack, LivingEntity player);
}
