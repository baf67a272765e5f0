/*
 * Mixin accessor that gives other code a setter, setuseItemRemaining, for the private int field
 * f_20936_ of LivingEntity.
 */
package org.syrora.interlace_spellweaves.mixin;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LivingEntity.class)
public interface LivingEntityAccessor {
    @Accessor("f_20936_")
    void setuseItemRemaining(int useItemRemaining);
}
