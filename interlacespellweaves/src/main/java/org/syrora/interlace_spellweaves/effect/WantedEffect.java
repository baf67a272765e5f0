/*
 * Declares a neutral mob effect with a fixed colour and no behavior of its own.
 */
package org.syrora.interlace_spellweaves.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class WantedEffect extends MobEffect {
    public WantedEffect(){
        super(MobEffectCategory.NEUTRAL, 11117733);
    }
}
