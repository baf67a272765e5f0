// Stand-in for Minecraft's MoveControl: where the mob wants to go; nothing moves it here.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.util.Mth;

public class MoveControl {
    /** mob */
    protected final Mob f_24974_;
    protected double f_24975_, f_24976_, f_24977_, f_24978_;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    /** setWantedPosition */
    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = x;
        f_24976_ = y;
        f_24977_ = z;
        f_24978_ = speed;
    }

    /** tick */
    public void m_8126_() {
    }

    /** rotlerp: from the old angle toward the target by at most the given degrees. */
    protected float m_24991_(float oldAngle, float targetAngle, float maxTurn) {
        return oldAngle + Mth.clamp(Mth.m_14177_(targetAngle - oldAngle), -maxTurn, maxTurn);
    }

    /** strafe: no movement here. */
    public void m_24988_(float forward, float strafe) {
    }
}
