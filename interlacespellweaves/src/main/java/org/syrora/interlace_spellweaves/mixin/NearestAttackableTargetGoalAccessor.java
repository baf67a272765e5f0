/*
 * Exposes the private targetType field of NearestAttackableTargetGoal through a generated getter,
 * reached by casting a goal to this interface.
 */
package org.syrora.interlace_spellweaves.mixin;

import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(NearestAttackableTargetGoal.class)
public interface NearestAttackableTargetGoalAccessor {
    @Accessor("targetType")
    Class<?> getTargetType();
}
