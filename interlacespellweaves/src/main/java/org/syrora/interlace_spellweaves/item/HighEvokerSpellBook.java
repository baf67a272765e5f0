/*
 * Defines a unique spell book preloaded with three spells and fixed wearer bonuses.
 */
package org.syrora.interlace_spellweaves.item;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;
import io.redspace.ironsspellbooks.item.UniqueSpellBook;
import io.redspace.ironsspellbooks.item.weapons.AttributeContainer;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

import org.syrora.interlace_spellweaves.api.registry.RegistryAttribute;
import org.syrora.interlace_spellweaves.registries.RegistrySpell;

public class HighEvokerSpellBook extends UniqueSpellBook {

    public HighEvokerSpellBook() {
        // Fixed spells with their levels: `CLONE` at 1, `GUST_PRO` and `CREPER_CHAIN` at 10, with
        // the book's spell slot count passed as 9.
        super(SpellDataRegistryHolder.of(
                new SpellDataRegistryHolder(RegistrySpell.CLONE, 1),
                new SpellDataRegistryHolder(RegistrySpell.GUST_PRO, 10),
                new SpellDataRegistryHolder(RegistrySpell.CREPER_CHAIN, 10))

            , 9);
        // The bonuses are +9% spell power and +9% evocation spell power, applied multiplicatively
        // to the total, plus 200 flat maximum mana and 2 flat `EX_SPELL_LEVEL`.
        withSpellbookAttributes(
                new AttributeContainer(AttributeRegistry.SPELL_POWER, 0.09f, AttributeModifier.Operation.MULTIPLY_TOTAL),
                new AttributeContainer(AttributeRegistry.EVOCATION_SPELL_POWER, 0.09f, AttributeModifier.Operation.MULTIPLY_TOTAL),
                new AttributeContainer(AttributeRegistry.MAX_MANA, 100*2, AttributeModifier.Operation.ADDITION),
                new AttributeContainer(RegistryAttribute.EX_SPELL_LEVEL,2,AttributeModifier.Operation.ADDITION)
        );
    }
    @Override
    public void initializeSpellContainer(ItemStack itemStack) {
        // A null stack returns early, so the parent initialisation only ever receives a real
        // stack.
        if(itemStack == null) return;
        super.initializeSpellContainer(itemStack);
    }


}
