/*
 * A per-player capability that is serialized as a CompoundTag and reports how many spells were
 * learned and whether a given spell was cast.
 */
package org.syrora.interlace_spellweaves.api.capability;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

public interface SpellCapability extends ICapabilitySerializable<CompoundTag> {

    int getLearnedSpellCount();

    boolean hasCast(AbstractSpell spell);
}
