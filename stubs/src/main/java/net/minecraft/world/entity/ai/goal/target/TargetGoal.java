// Stand-in for Minecraft's TargetGoal: a goal that picks the mob's target and keeps it while it stays attackable
// within the mob's follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    /** mob */
    protected final Mob f_26135_;
    /** targetMob */
    protected LivingEntity f_26137_;

    public TargetGoal(Mob mob) {
        this.f_26135_ = mob;
        m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    /** getFollowDistance */
    protected double m_7623_() {
        return f_26135_.m_21133_(Attributes.f_22277_);
    }

    /** Whether the mob may take this entity as its target. */
    protected boolean canTarget(LivingEntity target) {
        return target != null && target != f_26135_ && f_26135_.m_6779_(target) && !f_26135_.m_7307_(target)
                && f_26135_.m_20270_(target) <= m_7623_();
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_();
        return target != null && canTarget(target);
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
