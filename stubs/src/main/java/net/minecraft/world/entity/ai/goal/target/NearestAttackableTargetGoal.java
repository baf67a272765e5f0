// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest entity of a type the mob may attack.
// With no blocks here, everything is in sight.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob);
        this.targetType = targetType;
    }

    @Override
    public boolean m_8036_() {
        f_26137_ = f_26135_.m_9236_().m_45976_(targetType, f_26135_.m_20191_().m_82400_(m_7623_())).stream()
                .filter(this::canTarget).min(Comparator.comparingDouble(e -> e.m_20238_(f_26135_.m_20182_()))).orElse(null);
        return f_26137_ != null;
    }
}
