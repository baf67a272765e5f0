// Stand-in for Iron's SpellDataRegistryHolder: a spell by registry object, at a level.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraftforge.registries.RegistryObject;

public record SpellDataRegistryHolder(RegistryObject<AbstractSpell> spell, int level) {
    public static SpellDataRegistryHolder[] of(SpellDataRegistryHolder... holders) {
        return holders;
    }
}
