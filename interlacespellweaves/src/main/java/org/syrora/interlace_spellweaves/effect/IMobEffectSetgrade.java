/*
 * A contract for setting a new amplifier for an entity's effect.
 */
package org.syrora.interlace_spellweaves.effect;

import net.minecraft.world.entity.LivingEntity;

public interface IMobEffectSetgrade {
    void interlace_spellweaves$setNewAmplifier(LivingEntity livingEntity,int newAmplifier);
}
