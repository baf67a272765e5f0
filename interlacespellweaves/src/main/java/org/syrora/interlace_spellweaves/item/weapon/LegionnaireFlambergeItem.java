/*
 * A magic sword whose main-hand modifiers stack the tier's damage and speed, each extra attribute
 * the tier lists, a flat +1.0 SLASH_CHARGE and a MULTIPLY_BASE -0.25 ICE_SPELL_POWER. m_7167_
 * serves the cached map for the main hand and defers every other slot to the superclass. The
 * tooltip names the flaming strike spell between two blank lines.
 */
package org.syrora.interlace_spellweaves.item.weapon;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import io.redspace.ironsspellbooks.api.item.weapons.MagicSwordItem;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;
import io.redspace.ironsspellbooks.item.weapons.AttributeContainer;
import io.redspace.ironsspellbooks.item.weapons.ExtendedWeaponTier;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.syrora.interlace_spellweaves.api.registry.RegistryAttribute;

/**
 * Main-hand modifiers are built once, on first use (attributes register after items), and shared by every stack.
 */
public class LegionnaireFlambergeItem extends MagicSwordItem {

    /**
     * This is the fixed identity of the +1.0 SLASH_CHARGE modifier, so every build of the map
     * reuses the same UUID.
     */
    public static final UUID BASE_SLASH_SPEED_UUID = UUID.fromString("ab9686ae-c46a-1c94-efc9-8dadde7b15d3");

    /**
     * This is the fixed identity of the ice spell power penalty.
     */
    public static final UUID BASE_ICE_UUID = UUID.fromString("c65ee24f-1a1c-86d1-8ab9-dcae94f9e2c7");

    /**
     * The tier is kept because buildModifiers reads its damage, speed and extra attributes later,
     * not in the constructor.
     */
    private final ExtendedWeaponTier tier;
    /**
     * This stays null until the first main-hand query and afterwards holds the one immutable map
     * handed to every caller.
     */
    private Multimap<Attribute, AttributeModifier> defaultModifiers;

    public LegionnaireFlambergeItem(ExtendedWeaponTier tier, Item.Properties properties, SpellDataRegistryHolder[] spellDataRegistryHolders) {
        super(tier, properties, spellDataRegistryHolders);
        this.tier = tier;
    }

    private Multimap<Attribute, AttributeModifier> buildModifiers() {
        // The tier's damage and speed become ADDITION modifiers under the inherited UUIDs f_41374_
        // and f_41375_.
        float attackDamage = tier.m_6631_();
        float attackSpeed = tier.m_6624_();

        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", attackDamage, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", attackSpeed, AttributeModifier.Operation.ADDITION));

        // Each extra tier attribute gets its own modifier from the container, built with the
        // main-hand slot's m_20751_ value.
        for (AttributeContainer container : tier.getAdditionalAttributes()) {
            builder.put(container.attribute().get(), container.createModifier(EquipmentSlot.MAINHAND.m_20751_()));
        }
        builder.put(RegistryAttribute.SLASH_CHARGE.get(), new AttributeModifier(BASE_SLASH_SPEED_UUID, "Weapon modifier", 1.0D, AttributeModifier.Operation.ADDITION));
        // MULTIPLY_BASE scales the attribute's base value, so a base of 1.0 loses 0.25.
        builder.put(AttributeRegistry.ICE_SPELL_POWER.get(), new AttributeModifier(BASE_ICE_UUID, "Weapon modifier", -0.25, AttributeModifier.Operation.MULTIPLY_BASE));

        // The map is immutable, so callers cannot change the shared instance they receive.
        return builder.build();
    }

    @Override
    public @NotNull Multimap<Attribute, AttributeModifier> m_7167_(@NotNull EquipmentSlot pEquipmentSlot) {
        // Every slot except the main hand gets the superclass map and never touches the cache.
        if (pEquipmentSlot != EquipmentSlot.MAINHAND) return super.m_7167_(pEquipmentSlot);
        // The first main-hand query builds the map and later queries return the same object.
        if (this.defaultModifiers == null) this.defaultModifiers = buildModifiers();
        return this.defaultModifiers;
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level world, List<Component> tooltip, @NotNull TooltipFlag flag) {
        // A blank line before and after sets the spell line apart from the other tooltip lines.
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237115_("tooltip.iss_csw.legionnaire_flamberge")
                .m_130940_(ChatFormatting.WHITE)
                .m_7220_(Component.m_237115_("spell.irons_spellbooks.flaming_strike")
                        .m_130940_(ChatFormatting.GOLD)));
        tooltip.add(Component.m_237119_());
    }
}
