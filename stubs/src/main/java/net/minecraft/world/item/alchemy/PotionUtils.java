// Stand-in for Minecraft's PotionUtils: a stack's potion; no potion is brewed here.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    /** getPotion: stacks carry no potion here. */
    public static Potion m_43579_(ItemStack stack) {
        return new Potion();
    }

    /** getColor: the colour of no effect. */
    public static int m_43575_(ItemStack stack) {
        return 0xF800F8;
    }
}
