package org.syrora.interlace_spellweaves.api.spells;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

/**
 * A spell cast by a weapon. Like AbstractMixSpell, it is kept out of loot and crafting.
 */
public abstract class WeaponSpell extends AbstractSpell {
    @Override
    public boolean allowLooting() {
        return false;
    }

    @Override
    public boolean allowCrafting() {
        return false;
    }
}
