// Stand-in for Iron's IronsWeaponTier: a tier that also gives attributes.
package io.redspace.ironsspellbooks.item.weapons;

public interface IronsWeaponTier {
    AttributeContainer[] getAdditionalAttributes();
}
