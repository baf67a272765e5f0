// Stand-in for Minecraft's Raider: a monster that may take part in a vanilla raid; no vanilla raid runs here.
package net.minecraft.world.entity.raid;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.PatrollingMonster;
import net.minecraft.world.level.Level;

public abstract class Raider extends PatrollingMonster {
    protected Raider(EntityType<? extends Raider> type, Level level) {
        super(type, level);
    }

    /** HoldGroundAttackGoal (an inner goal: the first argument is its raider): holds ground during a vanilla raid. */
    public static class HoldGroundAttackGoal extends Goal {
        public HoldGroundAttackGoal(Raider outer, Raider mob, float hostileRadius) {
        }

        @Override
        public boolean m_8036_() {
            return false;
        }
    }

    /** setCanJoinRaid: no vanilla raid runs here to join. */
    public void m_37897_(boolean canJoinRaid) {
    }
}
