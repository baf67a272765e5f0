/*
 * A base for spells that disallow both looting and crafting, overrides that subclasses inherit.
 */
package org.syrora.interlace_spellweaves.api.spells;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

public abstract class AbstractMixSpell extends AbstractSpell {
        @Override
    public boolean allowLooting() {
        return false;
    }

    @Override
    public boolean allowCrafting() {
        return false;
    }
}
