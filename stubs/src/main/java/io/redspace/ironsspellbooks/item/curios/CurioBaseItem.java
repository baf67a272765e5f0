// Stand-in for Iron's CurioBaseItem: a curio with attribute bonuses for its slot.
package io.redspace.ironsspellbooks.item.curios;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import io.redspace.ironsspellbooks.item.weapons.AttributeContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CurioBaseItem extends Item implements ICurioItem {
    private String attributeSlot = "";
    private final List<AttributeContainer> attributes = new ArrayList<>();

    public CurioBaseItem(Item.Properties properties) {
        super(properties);
    }

    public CurioBaseItem withAttributes(String slot, AttributeContainer... containers) {
        this.attributeSlot = slot;
        this.attributes.addAll(List.of(containers));
        return this;
    }

    public boolean isEquippedBy(LivingEntity entity) {
        return entity != null && CuriosApi.getCuriosInventory(entity).orElse(null).findFirstCurio(stack -> stack.m_41720_() == this).isPresent();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        if (slotContext.identifier().equals(attributeSlot)) {
            for (AttributeContainer container : attributes) {
                builder.put(container.attribute().get(), new AttributeModifier(uuid, "Curio Attribute", container.value(), container.operation()));
            }
        }
        return builder.build();
    }
}
