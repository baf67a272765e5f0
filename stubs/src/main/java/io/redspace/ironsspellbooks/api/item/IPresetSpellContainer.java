// Stand-in for Iron's IPresetSpellContainer: an item whose new stacks are given their spells.
package io.redspace.ironsspellbooks.api.item;

import net.minecraft.world.item.ItemStack;

public interface IPresetSpellContainer {
    void initializeSpellContainer(ItemStack stack);
}
