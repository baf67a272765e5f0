// Stand-in for Minecraft's ThrowableProjectile: each tick it hits the first entity on its way, or moves by its motion
// and falls by its gravity.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        EntityHitResult hit = findHitEntity();
        if (hit != null) {
            m_6532_(hit);
            return;
        }
        m_6034_(m_20185_() + m_20184_().f_82479_, m_20186_() + m_20184_().f_82480_, m_20189_() + m_20184_().f_82481_);
        m_20256_(m_20184_().m_82520_(0, -m_7139_(), 0));
    }

    /** getGravity */
    protected float m_7139_() {
        return 0.03F;
    }
}
