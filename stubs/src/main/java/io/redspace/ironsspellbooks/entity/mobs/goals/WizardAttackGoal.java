// Stand-in for Iron's WizardAttackGoal: a spell-casting mob faces its target and, each attack interval, casts one of
// its attack spells at a random level. Nothing moves it here.
package io.redspace.ironsspellbooks.entity.mobs.goals;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMob;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class WizardAttackGoal extends Goal {
    protected final AbstractSpellCastingMob mob;
    protected final int attackIntervalMin;
    protected final int attackIntervalMax;
    protected final List<AbstractSpell> attackSpells = new ArrayList<>();
    protected int attackTime;

    public WizardAttackGoal(AbstractSpellCastingMob mob, double speedModifier, int attackIntervalMin, int attackIntervalMax) {
        this.mob = mob;
        this.attackIntervalMin = attackIntervalMin;
        this.attackIntervalMax = attackIntervalMax;
        this.attackTime = attackIntervalMin;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /**
     * This stub keeps only the attack spells and drops the other three lists, while Iron's goal
     * also casts from the defense, movement and support lists.
     */
    public WizardAttackGoal setSpells(List<AbstractSpell> attackSpells, List<AbstractSpell> defenseSpells, List<AbstractSpell> movementSpells, List<AbstractSpell> supportSpells) {
        this.attackSpells.clear();
        this.attackSpells.addAll(attackSpells);
        return this;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        mob.m_21563_().m_24960_(target, 45.0F, 45.0F);
        if (--attackTime <= 0 && !mob.isCasting() && !attackSpells.isEmpty()) {
            AbstractSpell spell = attackSpells.get(mob.m_217043_().m_188503_(attackSpells.size()));
            mob.initiateCastSpell(spell, 1 + mob.m_217043_().m_188503_(spell.getMaxLevel()));
            attackTime = attackIntervalMin + mob.m_217043_().m_188503_(attackIntervalMax - attackIntervalMin + 1);
        }
    }
}
