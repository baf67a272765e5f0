/*
 * Carries one display entry: ring, accepted focuses, gold ingot and result.
 */
package org.syrora.interlace_spellweaves.jei;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record SpecializedRingImbueRecipe(ItemStack ring, List<ItemStack> focuses, ItemStack goldIngot, ItemStack output) {
}
