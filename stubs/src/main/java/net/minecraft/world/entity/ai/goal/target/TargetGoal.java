// Stand-in for Minecraft's TargetGoal: a goal that picks the mob's target and keeps it while it is alive.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    /** mob */
    protected final Mob f_26135_;
    /** targetMob */
    protected LivingEntity f_26137_;

    public TargetGoal(Mob mob) {
        this.f_26135_ = mob;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_() != null ? f_26135_.m_5448_() : f_26137_;
        return target != null && target.m_6084_() && f_26135_.m_20270_(target) <= f_26135_.m_21133_(net.minecraft.world.entity.ai.attributes.Attributes.f_22277_);
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26137_);
    }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
        f_26137_ = null;
    }

    /** setUnseenMemoryTicks: how long an unseen target is kept; targets here are not lost from sight. */
    public TargetGoal m_26146_(int ticks) {
        return this;
    }
}
