// Stand-in for Minecraft's PatrollingMonster: a monster that may lead a patrol.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class PatrollingMonster extends Monster {
    private boolean patrolLeader;

    protected PatrollingMonster(EntityType<? extends PatrollingMonster> type, Level level) {
        super(type, level);
    }

    /** setPatrolLeader */
    public void m_33075_(boolean leader) {
        this.patrolLeader = leader;
    }

    /** isPatrolLeader */
    public boolean m_33067_() {
        return patrolLeader;
    }

    /** findPatrolTarget: it sets out on patrol; where to is not kept here. */
    public void m_33068_() {
    }
}
