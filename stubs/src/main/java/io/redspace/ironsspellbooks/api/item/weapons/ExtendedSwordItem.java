// Stand-in for Iron's ExtendedSwordItem: a sword whose tier gives its damage, speed and extra attributes in the main hand.
package io.redspace.ironsspellbooks.api.item.weapons;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import io.redspace.ironsspellbooks.item.weapons.AttributeContainer;
import io.redspace.ironsspellbooks.item.weapons.IronsWeaponTier;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

public class ExtendedSwordItem extends SwordItem {
    private final Multimap<Attribute, AttributeModifier> mainHandModifiers;

    public <T extends Tier & IronsWeaponTier> ExtendedSwordItem(T tier, Properties properties) {
        super(tier, 0, tier.m_6624_(), properties);
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.putAll(super.m_7167_(EquipmentSlot.MAINHAND));
        for (AttributeContainer container : tier.getAdditionalAttributes()) {
            builder.put(container.attribute().get(), container.createModifier(EquipmentSlot.MAINHAND.m_20751_()));
        }
        this.mainHandModifiers = builder.build();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? mainHandModifiers : super.m_7167_(slot);
    }
}
