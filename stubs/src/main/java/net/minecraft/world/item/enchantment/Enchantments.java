// Stand-in for Minecraft's Enchantments: the vanilla enchantments this mod names, by the names it uses; those its
// recipes name are in the enchantment registry.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44977_ = new Enchantment("enchantment.minecraft.f_44977_");
    /** QUICK_CHARGE */
    public static final Enchantment f_44960_ = register("quick_charge", new Enchantment("enchantment.minecraft.quick_charge"));
    /** PIERCING */
    public static final Enchantment f_44961_ = new Enchantment("enchantment.minecraft.piercing");

    /** ALL_DAMAGE_PROTECTION */
    public static final Enchantment f_44965_ = new Enchantment("enchantment.minecraft.protection");
    /** KNOCKBACK */
    public static final Enchantment f_44980_ = new Enchantment("enchantment.minecraft.knockback");
    /** FIRE_ASPECT */
    public static final Enchantment f_44981_ = new Enchantment("enchantment.minecraft.fire_aspect");
    /** POWER_ARROWS */
    public static final Enchantment f_44988_ = register("power", new Enchantment("enchantment.minecraft.power"));

    private static Enchantment register(String name, Enchantment enchantment) {
        net.minecraftforge.registries.ForgeRegistries.ENCHANTMENTS.register(new net.minecraft.resources.ResourceLocation(name), enchantment);
        return enchantment;
    }
}
