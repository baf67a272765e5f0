// Stand-in for Iron's ExtendedSwordItem: a sword of a tier; its attribute modifiers are not stood in.
package io.redspace.ironsspellbooks.api.item.weapons;

import io.redspace.ironsspellbooks.item.weapons.IronsWeaponTier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

public class ExtendedSwordItem extends Item {
    public <T extends Tier & IronsWeaponTier> ExtendedSwordItem(T tier, Item.Properties properties) {
        super(properties);
    }
}
