// Stand-in for Iron's ExtendedWeaponTier: a tool material with extra attributes; only its damage, speed and attributes
// are read here.
package io.redspace.ironsspellbooks.item.weapons;

import java.util.function.Supplier;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class ExtendedWeaponTier implements Tier, IronsWeaponTier {
    private final float damage;
    private final float speed;
    private final AttributeContainer[] attributes;

    public ExtendedWeaponTier(int uses, float damage, float speed, int enchantmentValue, Supplier<Ingredient> repairIngredient, AttributeContainer... attributes) {
        this.damage = damage;
        this.speed = speed;
        this.attributes = attributes;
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

    @Override
    public AttributeContainer[] getAdditionalAttributes() {
        return attributes;
    }
}
