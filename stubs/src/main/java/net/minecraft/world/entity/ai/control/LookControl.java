// Stand-in for Minecraft's LookControl: turns the mob's head to what it looks at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.util.Mth;

public class LookControl {
    /** mob */
    protected final Mob f_24937_;

    public LookControl(Mob mob) {
        this.f_24937_ = mob;
    }

    /** setLookAt(Entity, yMax, xMax) */
    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        m_24946_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
    }

    /** setLookAt(Entity) */
    public void m_148051_(Entity entity) {
        m_24960_(entity, 10.0F, 10.0F);
    }

    /** setLookAt(x, y, z): the yaw toward the point. */
    public void m_24946_(double x, double y, double z) {
        f_24937_.m_146922_((float) Math.toDegrees(Math.atan2(-(x - f_24937_.m_20185_()), z - f_24937_.m_20189_())));
    }

    /** tick */
    public void m_8128_() {
    }

    /** rotateTowards: from the angle toward the target by at most the given degrees. */
    protected float m_24956_(float from, float to, float maxDelta) {
        return from + Mth.clamp(Mth.m_14177_(to - from), -maxDelta, maxDelta);
    }
}
