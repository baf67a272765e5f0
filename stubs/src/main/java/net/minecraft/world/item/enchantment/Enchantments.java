// Stand-in for Minecraft's Enchantments: the vanilla enchantments this mod names, by the names it uses.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44977_ = new Enchantment("enchantment.minecraft.f_44977_");
}
