// Stand-in for Goety's VindicatorServant: a vindicator ally; it drops what it held when given another weapon.
package com.Polarice3.Goety.common.entities.ally.illager;

import com.Polarice3.Goety.common.entities.ally.Summoned;
import com.Polarice3.Goety.common.entities.neutral.Owned;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class VindicatorServant extends Summoned {
    public VindicatorServant(EntityType<? extends Owned> type, Level level) {
        super(type, level);
    }

    /** Drops the stack it held in the slot as an item in the level. */
    public void dropEquipment(EquipmentSlot slot, ItemStack stack) {
        m_19983_(stack);
    }
}
