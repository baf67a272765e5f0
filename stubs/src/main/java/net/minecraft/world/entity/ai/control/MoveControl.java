// Stand-in for Minecraft's MoveControl: where the mob wants to go; nothing moves it here.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    /** mob */
    protected final Mob f_24974_;
    protected double f_24975_, f_24976_, f_24977_, f_24978_;
    private boolean hasWanted;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    /** setWantedPosition */
    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = x;
        f_24976_ = y;
        f_24977_ = z;
        f_24978_ = speed;
        hasWanted = true;
    }

    /** hasWanted */
    public boolean m_24995_() {
        return hasWanted;
    }

    /** tick */
    public void m_8126_() {
        hasWanted = false;
    }

    /** strafe: no movement here. */
    public void m_24988_(float forward, float strafe) {
    }

    /** rotlerp: from one angle toward another by at most the given degrees. */
    protected float m_24991_(float from, float to, float maxChange) {
        float change = to - from;
        while (change < -180.0F) change += 360.0F;
        while (change >= 180.0F) change -= 360.0F;
        return from + Math.max(-maxChange, Math.min(maxChange, change));
    }
}
