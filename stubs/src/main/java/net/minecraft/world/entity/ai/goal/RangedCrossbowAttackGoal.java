// Stand-in for Minecraft's RangedCrossbowAttackGoal: with a target in range, the mob draws its crossbow for the
// charge time, lets go so it loads, waits a moment, then shoots and starts over. Nothing moves it here.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.CrossbowItem;

public class RangedCrossbowAttackGoal<T extends Monster & RangedAttackMob & CrossbowAttackMob> extends Goal {
    private enum State { UNCHARGED, CHARGING, CHARGED, READY_TO_ATTACK }

    private final T mob;
    private final float attackRadius;
    private State state = State.UNCHARGED;
    private int attackDelay;

    public RangedCrossbowAttackGoal(T mob, double speedModifier, float attackRadius) {
        this.mob = mob;
        this.attackRadius = attackRadius;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_() && mob.m_21093_(stack -> stack.m_41720_() instanceof CrossbowItem);
    }

    @Override
    public void m_8041_() {
        // When Minecraft's goal stops, it also clears the mob's target and its aggressive flag;
        // here the mob keeps its target.
        if (mob.m_6117_()) mob.m_5810_();
        mob.m_6136_(false);
        state = State.UNCHARGED;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (state == State.UNCHARGED) {
            if (mob.m_20270_(target) <= attackRadius) {
                mob.m_6672_(ProjectileUtil.getWeaponHoldingHand(mob, item -> item instanceof CrossbowItem));
                mob.m_6136_(true);
                state = State.CHARGING;
            }
        } else if (state == State.CHARGING) {
            if (!mob.m_6117_()) {
                state = State.UNCHARGED;
            } else if (mob.m_21252_() >= CrossbowItem.m_40939_(mob.m_21211_())) {
                mob.m_21253_();
                mob.m_6136_(false);
                attackDelay = 20 + mob.m_217043_().m_188503_(20);
                state = State.CHARGED;
            }
        } else if (state == State.CHARGED) {
            if (--attackDelay <= 0) state = State.READY_TO_ATTACK;
        } else if (mob.m_20270_(target) <= attackRadius) {
            // Minecraft shoots in this state only when the mob has the target in line of sight;
            // this stub asks instead that the target be within the attack radius.
            mob.m_6504_(target, 1.0F);
            InteractionHand hand = ProjectileUtil.getWeaponHoldingHand(mob, item -> item instanceof CrossbowItem);
            CrossbowItem.m_40884_(mob.m_21120_(hand), false);
            state = State.UNCHARGED;
        }
    }
}
