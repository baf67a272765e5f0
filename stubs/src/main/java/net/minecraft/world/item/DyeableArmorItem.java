// Stand-in for Minecraft's DyeableArmorItem: a colour kept in the stack's display tag.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class DyeableArmorItem extends ArmorItem {
    public DyeableArmorItem(ArmorMaterial material, EquipmentSlot slot, Properties properties) {
        super(material, slot, properties);
    }

    /** hasCustomColor */
    public boolean m_41113_(ItemStack stack) {
        return stack.m_41783_() != null && stack.m_41783_().m_128469_("display").m_128441_("color");
    }

    /** getColor */
    public int m_41121_(ItemStack stack) {
        return m_41113_(stack) ? stack.m_41783_().m_128469_("display").m_128451_("color") : 10511680;
    }
}
