// Stand-in for Iron's MagicSwordItem: a sword that carries spells; casting from it is not stood in.
package io.redspace.ironsspellbooks.api.item.weapons;

import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;
import io.redspace.ironsspellbooks.item.weapons.IronsWeaponTier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

public class MagicSwordItem extends ExtendedSwordItem {
    public <T extends Tier & IronsWeaponTier> MagicSwordItem(T tier, Item.Properties properties, SpellDataRegistryHolder[] spells) {
        super(tier, properties);
    }
}
