// Stand-in for Minecraft's GoalSelector: each tick, running goals that can no longer go on stop, then by priority
// each goal that can be used starts unless a running goal of the same or higher priority holds one of its
// controls (a lower, interruptible one gives way), then the running goals tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.util.profiling.ProfilerFiller;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();

    public GoalSelector() {
    }

    public GoalSelector(Supplier<ProfilerFiller> profiler) {
    }

    /** addGoal */
    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(WrappedGoal::m_26012_));
    }

    /** removeGoal */
    public void m_25363_(Goal goal) {
        goals.removeIf(wrapped -> {
            if (wrapped.m_26015_() != goal) return false;
            if (wrapped.m_7620_()) wrapped.m_8041_();
            return true;
        });
    }

    /** tick */
    public void m_25373_() {
        for (WrappedGoal goal : goals) {
            if (goal.m_7620_() && !goal.m_8045_()) goal.m_8041_();
        }
        for (WrappedGoal goal : goals) {
            if (goal.m_7620_() || !goal.m_8036_()) continue;
            List<WrappedGoal> holders = goals.stream().filter(other -> other != goal && other.m_7620_()
                    && other.m_7684_().stream().anyMatch(goal.m_7684_()::contains)).toList();
            if (holders.stream().allMatch(other -> other.m_26012_() > goal.m_26012_() && other.m_6767_())) {
                holders.forEach(WrappedGoal::m_8041_);
                goal.m_8056_();
            }
        }
        for (WrappedGoal goal : goals) {
            if (goal.m_7620_()) goal.m_8037_();
        }
    }
}
