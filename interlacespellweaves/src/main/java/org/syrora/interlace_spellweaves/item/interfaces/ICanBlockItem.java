/*
 * Declares a per-stack block reduction value, with perfect blocking off unless overridden.
 */
package org.syrora.interlace_spellweaves.item.interfaces;

import net.minecraft.world.item.ItemStack;

public interface ICanBlockItem {
    Float blockReduce(ItemStack stack);

    default Boolean canPerfectBlock() {
        return false;
    }
}
