// Stand-in for Iron's ExtendedWeaponTier: a tool material with extra attributes.
package io.redspace.ironsspellbooks.item.weapons;

import java.util.function.Supplier;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class ExtendedWeaponTier implements Tier, IronsWeaponTier {
    private final int uses;
    private final float damage;
    private final float speed;
    private final int enchantmentValue;
    private final Supplier<Ingredient> repairIngredient;
    private final AttributeContainer[] attributes;

    public ExtendedWeaponTier(int uses, float damage, float speed, int enchantmentValue, Supplier<Ingredient> repairIngredient, AttributeContainer... attributes) {
        this.uses = uses;
        this.damage = damage;
        this.speed = speed;
        this.enchantmentValue = enchantmentValue;
        this.repairIngredient = repairIngredient;
        this.attributes = attributes;
    }

    /** getUses */
    public int m_6609_() {
        return uses;
    }

    /** getSpeed */
    public float m_6624_() {
        return speed;
    }

    /** getAttackDamageBonus */
    @Override
    public float m_6631_() {
        return damage;
    }

    /** getEnchantmentValue */
    public int m_6601_() {
        return enchantmentValue;
    }

    /** getRepairIngredient */
    public Ingredient m_6282_() {
        return repairIngredient.get();
    }

    @Override
    public AttributeContainer[] getAdditionalAttributes() {
        return attributes;
    }
}
