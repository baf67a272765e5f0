/*
 * Adds a read and write flag for wearing a full nameless set.
 */
package org.syrora.interlace_spellweaves.api.magic;

public interface IMagicDataExtension {
    boolean arcane_nemeses$isWearingFullNamelessSet();

    void arcane_nemeses$setWearingFullNamelessSet(boolean value);
}
