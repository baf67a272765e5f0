// Stand-in for Goety's Owned: a mob with a true owner, which takes its owner's target as its own.
package com.Polarice3.Goety.common.entities.neutral;

import java.util.EnumSet;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public class Owned extends PathfinderMob {
    private LivingEntity trueOwner;

    public Owned(EntityType<? extends Owned> type, Level level) {
        super(type, level);
    }

    public LivingEntity getTrueOwner() {
        return trueOwner;
    }

    public void setTrueOwner(LivingEntity owner) {
        this.trueOwner = owner;
    }

    /** The owner's target: a mob owner's own target, else whoever last hurt the owner or was hurt by it. */
    @Override
    protected void m_8099_() {
        f_21346_.m_25352_(1, new Goal() {
            {
                m_7021_(EnumSet.of(Goal.Flag.TARGET));
            }

            private LivingEntity ownerTarget() {
                LivingEntity owner = getTrueOwner();
                if (owner == null) return null;
                LivingEntity target = owner instanceof Mob mob ? mob.m_5448_() : owner.m_21188_();
                if (target == null) target = owner.m_21214_();
                return target == Owned.this || target == null || !target.m_6084_() ? null : target;
            }

            @Override
            public boolean m_8036_() {
                LivingEntity target = ownerTarget();
                return target != null && target != m_5448_();
            }

            @Override
            public void m_8056_() {
                m_6710_(ownerTarget());
            }
        });
    }
}
