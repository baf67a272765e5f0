// Stand-in for Curios' ICurioItem: what a curio gives while worn.
package top.theillusivec4.curios.api.type.capability;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem {
    default Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        return ImmutableMultimap.of();
    }

    default List<Component> getSlotsTooltip(List<Component> tooltips, ItemStack stack) {
        return tooltips;
    }

    /** Each tick while worn. */
    default void curioTick(SlotContext slotContext, ItemStack stack) {
    }

    /** Put on in the slot. */
    default void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
    }

    /** Whether a use of the item puts it on. */
    default boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return false;
    }
}
