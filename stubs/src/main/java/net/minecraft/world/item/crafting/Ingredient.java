// Stand-in for Minecraft's Ingredient: the items a recipe slot accepts; no recipe reads one here.
package net.minecraft.world.item.crafting;

import net.minecraft.world.level.ItemLike;

public class Ingredient {
    /** of(ItemLike...) */
    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient();
    }
}
