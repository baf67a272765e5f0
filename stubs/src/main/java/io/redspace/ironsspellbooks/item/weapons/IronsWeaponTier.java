// Stand-in for Iron's IronsWeaponTier: a weapon tier's extra attributes.
package io.redspace.ironsspellbooks.item.weapons;

public interface IronsWeaponTier {
    AttributeContainer[] getAdditionalAttributes();
}
