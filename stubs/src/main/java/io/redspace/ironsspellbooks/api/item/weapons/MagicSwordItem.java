// Stand-in for Iron's MagicSwordItem: a sword whose stacks hold its preset spells.
package io.redspace.ironsspellbooks.api.item.weapons;

import io.redspace.ironsspellbooks.api.item.IPresetSpellContainer;
import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.item.weapons.IronsWeaponTier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

public class MagicSwordItem extends ExtendedSwordItem implements IPresetSpellContainer {
    private final SpellDataRegistryHolder[] spells;

    public <T extends Tier & IronsWeaponTier> MagicSwordItem(T tier, Properties properties, SpellDataRegistryHolder[] spells) {
        super(tier, properties);
        this.spells = spells;
    }

    @Override
    public void initializeSpellContainer(ItemStack stack) {
        // Iron's sword skips stacks that are already spell containers; this stub adds the presets
        // on every call.
        ISpellContainer container = ISpellContainer.getOrCreate(stack);
        for (SpellDataRegistryHolder holder : spells) {
            container.addSpell(holder.spell().get(), holder.level(), true, stack);
        }
    }
}
