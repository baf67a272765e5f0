// Stand-in for Minecraft's AbstractArrow: a projectile with a base damage that flies by its motion under gravity;
// the first living thing on its way takes the base damage times its speed, and the arrow goes.
package net.minecraft.world.entity.projectile;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    /** pickup: who may pick the arrow up where it lands; a player's arrow by anyone, by default. */
    public AbstractArrow.Pickup f_36705_ = AbstractArrow.Pickup.DISALLOWED;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        super(type, level);
        m_5602_(shooter);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        if (shooter instanceof Player) {
            f_36705_ = AbstractArrow.Pickup.ALLOWED;
        }
    }

    /** setBaseDamage */
    public void m_36781_(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    /** getBaseDamage */
    public double m_36789_() {
        return baseDamage;
    }

    /** setCritArrow: only particles show it. */
    public void m_36762_(boolean critArrow) {
    }

    /** setSoundEvent: no sound here. */
    public void m_36740_(SoundEvent sound) {
    }

    /** setShotFromCrossbow: nothing here reads it. */
    public void m_36793_(boolean shotFromCrossbow) {
    }

    /** setPierceLevel: an arrow here stops at its first hit. */
    public void m_36767_(byte pierceLevel) {
    }

    @Override
    public void tick() {
        super.tick();
        EntityHitResult hit = findHitEntity();
        if (hit != null && !m_9236_().f_46443_) {
            m_6532_(hit);
        }
        if (!m_213877_()) {
            m_20219_(m_20182_().m_82549_(m_20184_()));
            m_20256_(m_20184_().m_82520_(0, -0.05, 0));
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        float damage = (float) Math.ceil(m_20184_().m_82553_() * baseDamage);
        result.m_82443_().m_6469_(m_9236_().m_269111_().m_269299_(this, m_19749_()), damage);
        m_146870_();
    }

    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
}
