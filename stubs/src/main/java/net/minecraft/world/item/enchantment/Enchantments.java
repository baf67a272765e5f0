// Stand-in for Minecraft's Enchantments: the vanilla enchantments this mod names, by the names it uses.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44977_ = new Enchantment("enchantment.minecraft.f_44977_");
    /** QUICK_CHARGE */
    public static final Enchantment f_44960_ = new Enchantment("enchantment.minecraft.quick_charge");
    /** PIERCING */
    public static final Enchantment f_44961_ = new Enchantment("enchantment.minecraft.piercing");
    /** POWER_ARROWS */
    public static final Enchantment f_44988_ = new Enchantment("enchantment.minecraft.power");
    /** FIRE_ASPECT */
    public static final Enchantment f_44981_ = new Enchantment("enchantment.minecraft.fire_aspect");
    /** ALL_DAMAGE_PROTECTION */
    public static final Enchantment f_44965_ = new Enchantment("enchantment.minecraft.protection");
}
