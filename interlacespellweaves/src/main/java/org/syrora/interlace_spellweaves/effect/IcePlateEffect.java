/*
 * Declares a magic mob effect type with no behavior of its own; the caller supplies its category
 * and colour.
 */
package org.syrora.interlace_spellweaves.effect;

import io.redspace.ironsspellbooks.effect.MagicMobEffect;

import net.minecraft.world.effect.MobEffectCategory;

public class IcePlateEffect extends MagicMobEffect {
    public IcePlateEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }
}
