// Stand-in for Minecraft's HurtByTargetGoal: targets the last living entity that hurt the mob, unless of a type it
// ignores.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Arrays;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob);
        this.toIgnoreDamage = toIgnoreDamage;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_21188_();
        return attacker != null && attacker.m_6084_() && f_26135_.m_21213_() != timestamp
                && Arrays.stream(toIgnoreDamage).noneMatch(type -> type.isInstance(attacker));
    }

    @Override
    public void m_8056_() {
        f_26137_ = f_26135_.m_21188_();
        timestamp = f_26135_.m_21213_();
        super.m_8056_();
    }
}
