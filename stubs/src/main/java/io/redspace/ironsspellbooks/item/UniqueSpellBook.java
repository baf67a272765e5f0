// Stand-in for Iron's UniqueSpellBook: a spell book, worn in the Curios "spellbook" slot, whose stacks hold its fixed
// spells and whose attributes apply while worn.
package io.redspace.ironsspellbooks.item;

import io.redspace.ironsspellbooks.api.item.IPresetSpellContainer;
import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.item.curios.CurioBaseItem;
import io.redspace.ironsspellbooks.item.weapons.AttributeContainer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class UniqueSpellBook extends CurioBaseItem implements IPresetSpellContainer {
    private final SpellDataRegistryHolder[] spells;

    /**
     * The maxSpellSlots argument is ignored in this stub, unlike Iron's, where it sets how many
     * spells the book's container can hold.
     */
    public UniqueSpellBook(SpellDataRegistryHolder[] spells, int maxSpellSlots) {
        super(new Item.Properties());
        this.spells = spells;
    }

    public UniqueSpellBook withSpellbookAttributes(AttributeContainer... attributes) {
        withAttributes("spellbook", attributes);
        return this;
    }

    @Override
    public void initializeSpellContainer(ItemStack stack) {
        ISpellContainer container = ISpellContainer.getOrCreate(stack);
        for (SpellDataRegistryHolder holder : spells) {
            container.addSpell(holder.spell().get(), holder.level(), true, stack);
        }
    }
}
