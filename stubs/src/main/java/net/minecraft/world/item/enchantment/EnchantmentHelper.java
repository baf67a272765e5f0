// Stand-in for Minecraft's EnchantmentHelper: an enchantment's level on a stack, from its "Enchantments" list.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    /** getItemEnchantmentLevel: the level the stack carries, 0 without it. */
    public static int getTagEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_() || stack.m_41783_() == null) return 0;
        ListTag list = stack.m_41783_().m_128437_("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            if (entry.m_128461_("id").equals(enchantment.toString())) return entry.m_128445_("lvl");
        }
        return 0;
    }

    /** getKnockbackBonus: the main hand's knockback level. */
    public static int m_44894_(net.minecraft.world.entity.LivingEntity entity) {
        return getTagEnchantmentLevel(Enchantments.f_44980_, entity.m_21205_());
    }

    /** getFireAspect: the main hand's fire aspect level. */
    public static int m_44914_(net.minecraft.world.entity.LivingEntity entity) {
        return getTagEnchantmentLevel(Enchantments.f_44981_, entity.m_21205_());
    }

    /** getDamageBonus: sharpness adds 0.5 per level plus 0.5. */
    public static float m_44833_(ItemStack stack, net.minecraft.world.entity.MobType type) {
        int level = getTagEnchantmentLevel(Enchantments.f_44977_, stack);
        return level > 0 ? 0.5F * level + 0.5F : 0.0F;
    }
}
