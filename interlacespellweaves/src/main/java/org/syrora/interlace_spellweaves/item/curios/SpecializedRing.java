/*
 * Makes a ring curio whose school is stored on each ItemStack and read through SpecializedData.
 * getAttributeModifiers maps that school to a power attribute and adds a 20% MULTIPLY_BASE bonus.
 * The tooltip and display name come from the same per-stack data. A client extension supplies
 * SpecializedRingRenderer for drawing the item.
 */
package org.syrora.interlace_spellweaves.item.curios;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.item.curios.CurioBaseItem;
import io.redspace.ironsspellbooks.util.ItemPropertiesHelper;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.syrora.interlace_spellweaves.api.ISchoolType;
import org.syrora.interlace_spellweaves.api.item.curios.SpecializedData;
import org.syrora.interlace_spellweaves.api.registry.RegistryAttribute;
import org.syrora.interlace_spellweaves.api.registry.RegistrySchool;
import org.syrora.interlace_spellweaves.render.SpecializedRingRenderer;

import top.theillusivec4.curios.api.SlotContext;

public class SpecializedRing extends CurioBaseItem {
    /**
     * A label only; the modifier is identified by the uuid that Curios passes to
     * getAttributeModifiers.
     */
    private static final String POWER_MODIFIER_NAME = "specialized_ring_school_power";
    private static final double SCHOOL_POWER_BONUS = 0.20;

    /**
     * Fallback table for schools that give no attribute through ISchoolType; Map.of accepts at
     * most ten pairs, and this table already holds ten, so a larger table needs Map.ofEntries.
     */
    private static final Map<ResourceLocation, Supplier<Attribute>> SCHOOL_POWER_ATTRIBUTES = Map.of(
            SchoolRegistry.FIRE_RESOURCE, AttributeRegistry.FIRE_SPELL_POWER,
            SchoolRegistry.ICE_RESOURCE, AttributeRegistry.ICE_SPELL_POWER,
            SchoolRegistry.LIGHTNING_RESOURCE, AttributeRegistry.LIGHTNING_SPELL_POWER,
            SchoolRegistry.HOLY_RESOURCE, AttributeRegistry.HOLY_SPELL_POWER,
            SchoolRegistry.ENDER_RESOURCE, AttributeRegistry.ENDER_SPELL_POWER,
            SchoolRegistry.BLOOD_RESOURCE, AttributeRegistry.BLOOD_SPELL_POWER,
            SchoolRegistry.EVOCATION_RESOURCE, AttributeRegistry.EVOCATION_SPELL_POWER,
            SchoolRegistry.NATURE_RESOURCE, AttributeRegistry.NATURE_SPELL_POWER,
            SchoolRegistry.ELDRITCH_RESOURCE, AttributeRegistry.ELDRITCH_SPELL_POWER,
            RegistrySchool.FUSION_RESOURCE, RegistryAttribute.F_SPELL_POWER
    );

    public SpecializedRing() {
        super(ItemPropertiesHelper.equipment().m_41487_(1).m_41497_(Rarity.RARE));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        // Copies the parent's modifiers into a new HashMultimap so that adding the school bonus
        // does not change the parent's map.
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create(super.getAttributeModifiers(slotContext, uuid, stack));
        // A stack with no school, or a school with no known attribute, gets only the parent's
        // modifiers.
        Attribute powerAttribute = getSchoolPowerAttribute(SpecializedData.getSpecializedData(stack).getSchool());
        if (powerAttribute != null) {
            modifiers.put(powerAttribute, new AttributeModifier(uuid, POWER_MODIFIER_NAME, SCHOOL_POWER_BONUS, AttributeModifier.Operation.MULTIPLY_BASE));
        }
        return modifiers;
    }

    /**
     * Tries the ISchoolType supplier first and falls back to the table only when that supplier is
     * missing or null; for example, fire without a supplier resolves to FIRE_SPELL_POWER, and an
     * unlisted school resolves to null.
     */
    private static Attribute getSchoolPowerAttribute(SchoolType school) {
        if (school == null) return null;
        if (school instanceof ISchoolType schoolType) {
            Supplier<Attribute> supplier = schoolType.iss_csw$getPowerAttribute();
            if (supplier != null) return supplier.get();
        }
        Supplier<Attribute> supplier = SCHOOL_POWER_ATTRIBUTES.get(school.getId());
        return supplier == null ? null : supplier.get();
    }

    @Override
    public void m_7373_(ItemStack itemStack, Level level, List<Component> list, TooltipFlag tooltipFlag) {
        var specialization = SpecializedData.getSpecializedData(itemStack);
        // Either an identity match with SpecializedData.NONE or a null school shows the gray
        // empty-ring line.
        if (specialization == SpecializedData.NONE || specialization.school() == null) {
            list.add(Component.m_237115_("tooltip.irons_spellbooks.empty_affinity_ring").m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        } else {
            // A specialized ring lists the m_237119_ component, then the specialization's
            // description components, then a red penalty line.
            list.add(Component.m_237119_());
            list.addAll(specialization.getDescriptionComponent());
            list.add(Component.m_237115_("tooltip.iss_csw.specialized_ring_penalty").m_130940_(ChatFormatting.RED));
        }
    }

    @Override
    public Component m_7626_(ItemStack itemStack) {
        // Passes the specialization's name as the argument of the translation keyed by m_5671_.
        return Component.m_237110_(this.m_5671_(itemStack), SpecializedData.getSpecializedData(itemStack).getNameForItem());
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new ClientExtension());
    }

    public static class ClientExtension implements IClientItemExtensions {
        @Override
        public BlockEntityWithoutLevelRenderer getCustomRenderer() {
            // Creates a new SpecializedRingRenderer on every call, using two objects taken from
            // the Minecraft instance.
            return new SpecializedRingRenderer(Minecraft.m_91087_().m_91291_(), Minecraft.m_91087_().m_167973_());
        }
    }
}
