/*
 * Wraps a spell so a HashSet of learned spells compares entries by the spell's own equality. It
 * converts to and from the spell's registry id for NBT storage.
 */
package org.syrora.interlace_spellweaves.capability;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.Optional;

import javax.annotation.Nullable;

public final class SpellInstance {

    @Nullable public static SpellInstance decode(String encoded) {
        AbstractSpell spell = SpellRegistry.getSpell(encoded);
        // An id unknown to SpellRegistry decodes to null, which SpellList.deserializeNBT filters
        // out.
        if (spell == null) {
            return null;
        }
        return new SpellInstance(spell);
    }

    public SpellInstance(AbstractSpell spell) {
        this.spell = spell;
    }

    @Nullable public String encode() {
        // The spell is looked up again by its id, so one no longer registered encodes as null and
        // is dropped when saving.
        return Optional.ofNullable(SpellRegistry.getSpell(spell.getSpellId())).map(AbstractSpell::getSpellId).orElse(null);
    }

    /**
     * hashCode and equals both delegate to the wrapped spell, keeping them consistent for set
     * membership.
     */
    @Override public int hashCode() {
        return spell.hashCode();
    }

    @Override public boolean equals(Object obj) {
        if (obj instanceof SpellInstance other) {
            return spell.equals(other.spell);
        }
        return false;
    }

    public AbstractSpell getSpell() {
        return spell;
    }

    public final AbstractSpell spell;
}
