// Stand-in for Minecraft's Ingredient: the items a recipe slot accepts; nothing here reads them.
package net.minecraft.world.item.crafting;

import net.minecraft.world.level.ItemLike;

public class Ingredient {
    /** of(ItemLike...) */
    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient();
    }
}
