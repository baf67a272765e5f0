// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest living entity of a type within the mob's
// follow range (in sight, if it must see it).
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    /** Named as NearestAttackableTargetGoalAccessor reads it. */
    protected final Class<T> targetType;
    private final boolean mustSee;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob);
        this.targetType = targetType;
        this.mustSee = mustSee;
    }

    @Override
    public boolean m_8036_() {
        double range = f_26135_.m_21133_(Attributes.f_22277_);
        f_26137_ = f_26135_.m_9236_().m_6443_(targetType, f_26135_.m_20191_().m_82400_(range),
                        e -> e != f_26135_ && e.m_6084_() && f_26135_.m_20270_(e) <= range && (!mustSee || f_26135_.m_21574_().m_148306_(e)))
                .stream().min(Comparator.comparingDouble(f_26135_::m_20270_)).orElse(null);
        return f_26137_ != null;
    }
}
