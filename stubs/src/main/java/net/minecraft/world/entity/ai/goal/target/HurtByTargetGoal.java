// Stand-in for Minecraft's HurtByTargetGoal: targets what last hurt the mob, unless of an ignored type; when it
// alerts others, nearby mobs of its class take the same target.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob);
        this.toIgnoreDamage = toIgnoreDamage;
    }

    /** setAlertOthers */
    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        return this;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_21188_();
        if (attacker == null || f_26135_.m_21213_() == timestamp) return false;
        for (Class<?> ignored : toIgnoreDamage) {
            if (ignored.isInstance(attacker)) return false;
        }
        f_26137_ = attacker;
        return canTarget(attacker);
    }

    @Override
    public void m_8056_() {
        timestamp = f_26135_.m_21213_();
        super.m_8056_();
        if (alertSameType) {
            for (Mob other : f_26135_.m_9236_().m_45976_(f_26135_.getClass(), f_26135_.m_20191_().m_82400_(m_7623_()))) {
                if (other != f_26135_ && other.m_5448_() == null && !other.m_7307_(f_26137_)) other.m_6710_(f_26137_);
            }
        }
    }
}
