// Stand-in for Iron's SimpleDescriptiveCurio: a curio of a slot with a description line.
package io.redspace.ironsspellbooks.item.curios;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SimpleDescriptiveCurio extends CurioBaseItem {
    public SimpleDescriptiveCurio(Item.Properties properties, String slotIdentifier) {
        super(properties);
    }

    public SimpleDescriptiveCurio(Item.Properties properties) {
        this(properties, null);
    }

    public List<Component> getDescriptionLines(ItemStack stack) {
        return List.of(Component.m_237115_(m_5671_(stack) + ".desc"));
    }
}
