/*
 * A single-stack, rare head-slot curio. Worn in the head slot, it adds flat amounts to the two
 * vanilla attributes and the mod's EX_PROTECT_LEVEL, and it always shows the foil effect. Its
 * tooltip adds a green description line above the inherited slot lines.
 */
package org.syrora.interlace_spellweaves.item.curios;

import io.redspace.ironsspellbooks.item.curios.SimpleDescriptiveCurio;
import io.redspace.ironsspellbooks.item.weapons.AttributeContainer;
import io.redspace.ironsspellbooks.util.ItemPropertiesHelper;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import org.syrora.interlace_spellweaves.api.registry.RegistryAttribute;

public class ProtectionStone extends SimpleDescriptiveCurio {
    private static final String HEAD_SLOT = "head";
    private static final double ARMOR_BONUS = 5;
    private static final double ARMOR_TOUGHNESS_BONUS = 5;
    private static final double PROTECT_BONUS = 10;

    public ProtectionStone() {
        super(ItemPropertiesHelper.equipment().m_41487_(1).m_41497_(Rarity.RARE));
        // All three modifiers use ADDITION and apply only in the head slot: +5, +5 and +10 to the
        // mod's protection level.
        withAttributes(HEAD_SLOT,
                new AttributeContainer(()-> Attributes.f_22284_, ARMOR_BONUS, AttributeModifier.Operation.ADDITION),
                new AttributeContainer(()-> Attributes.f_22285_, ARMOR_TOUGHNESS_BONUS, AttributeModifier.Operation.ADDITION),
                new AttributeContainer(RegistryAttribute.EX_PROTECT_LEVEL,PROTECT_BONUS, AttributeModifier.Operation.ADDITION)
        );
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Returns true for every stack, with no check on the stack's contents.
        return true;
    }

    @Override
    public List<Component> getSlotsTooltip(List<Component> tooltips, ItemStack stack) {
        // The description is added before super runs, so it appears above the lines the parent
        // appends.
        tooltips.add(Component.m_237115_("item.iss_csw.protection_stone.desc").m_130940_(ChatFormatting.GREEN));
        return super.getSlotsTooltip(tooltips, stack);
    }
}
