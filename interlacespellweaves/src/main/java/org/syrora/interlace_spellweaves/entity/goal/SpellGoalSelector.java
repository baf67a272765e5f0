package org.syrora.interlace_spellweaves.entity.goal;

import java.util.function.Supplier;

import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.ai.goal.GoalSelector;

/**
 * A boss's spell goals, kept apart from its other goals and ticked from its own AI step.
 */
public class SpellGoalSelector extends GoalSelector {
    public SpellGoalSelector(Supplier<ProfilerFiller> profiler) {
        super(profiler);
    }

    public void tick() {
        m_25373_();
    }
}
