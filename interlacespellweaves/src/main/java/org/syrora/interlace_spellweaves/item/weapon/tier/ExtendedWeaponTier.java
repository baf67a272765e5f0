/*
 * Defines weapon tiers that add extra attribute modifiers to the Tier values, and holds two
 * ready-made tiers. Each instance stores what its constructor receives and returns it through the
 * Tier overrides and getAdditionalAttributes; m_6604_ is the exception and ignores the
 * constructor. The repair ingredient is kept as a supplier, so the item registry is read only when
 * the ingredient is requested, not when the class loads.
 */
package org.syrora.interlace_spellweaves.item.weapon.tier;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.item.weapons.AttributeContainer;
import io.redspace.ironsspellbooks.item.weapons.IronsWeaponTier;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.NotNull;

public class ExtendedWeaponTier implements Tier, IronsWeaponTier {
    /**
     * MULTIPLY_BASE adds 0.1 times the base value, so a base of 1.0 gains 0.1.
     */
    public static ExtendedWeaponTier SPELL_BANE = new ExtendedWeaponTier(2031, 13f, -2.5f, 14,
            () -> Ingredient.m_43929_(ItemRegistry.MITHRIL_INGOT.get()), new AttributeContainer(AttributeRegistry.SPELL_RESIST, 0.1f, AttributeModifier.Operation.MULTIPLY_BASE)
    );

    public static ExtendedWeaponTier MITHRIL_DAGGER = new ExtendedWeaponTier(531, 5f, -0.5f, 34,
            () -> Ingredient.m_43929_(ItemRegistry.MITHRIL_INGOT.get()), new AttributeContainer(ForgeMod.ENTITY_REACH, -1, AttributeModifier.Operation.ADDITION));

    int uses;
    float damage;
    float speed;
    int enchantmentValue;
    Supplier<Ingredient> repairIngredient;
    AttributeContainer[] attributes;

    public ExtendedWeaponTier(int uses, float damage, float speed, int enchantmentValue, Supplier<Ingredient> repairIngredient, AttributeContainer... attributes) {
        this.uses = uses;
        this.damage = damage;
        this.speed = speed;
        this.enchantmentValue = enchantmentValue;
        this.repairIngredient = repairIngredient;
        this.attributes = attributes;
    }

    public int m_6609_() {
        return this.uses;
    }

    public float m_6624_() {
        return this.speed;
    }

    public float m_6631_() {
        return this.damage;
    }

    public int m_6604_() {
        // Fixed at 0 for every tier, because no constructor argument sets it.
        return 0;
    }

    public int m_6601_() {
        return this.enchantmentValue;
    }

    public @NotNull Ingredient m_6282_() {
        return this.repairIngredient.get();
    }

    public AttributeContainer[] getAdditionalAttributes() {
        return this.attributes;
    }
}
