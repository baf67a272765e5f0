// Stand-in for Iron's AbstractSpell: only the members this mod calls.
package io.redspace.ironsspellbooks.api.spells;

import net.minecraft.resources.ResourceLocation;

public abstract class AbstractSpell {
    public abstract ResourceLocation getSpellResource();

    public String getSpellId() {
        return getSpellResource().toString();
    }
}
