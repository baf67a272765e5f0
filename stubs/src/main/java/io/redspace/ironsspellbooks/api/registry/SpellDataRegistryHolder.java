// Stand-in for Iron's SpellDataRegistryHolder: a spell, by its registry entry, at a level.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraftforge.registries.RegistryObject;

public class SpellDataRegistryHolder {
    private final RegistryObject<? extends AbstractSpell> spell;
    private final int level;

    public SpellDataRegistryHolder(RegistryObject<? extends AbstractSpell> spell, int level) {
        this.spell = spell;
        this.level = level;
    }

    public static SpellDataRegistryHolder[] of(SpellDataRegistryHolder... holders) {
        return holders;
    }

    public AbstractSpell getSpell() {
        return spell.get();
    }

    public int getLevel() {
        return level;
    }
}
