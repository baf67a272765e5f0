// Stand-in for Minecraft's CrossbowAttackMob: a mob that draws and shoots a crossbow.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.CrossbowItem;

public interface CrossbowAttackMob extends RangedAttackMob {
    /** setChargingCrossbow */
    void m_6136_(boolean charging);

    /** onCrossbowAttackPerformed */
    void m_5847_();

    /** performCrossbowAttack: the held crossbow shoots what it holds. */
    default void m_32336_(LivingEntity shooter, float velocity) {
        var hand = ProjectileUtil.getWeaponHoldingHand(shooter, item -> item instanceof CrossbowItem);
        if (shooter.m_21093_(stack -> stack.m_41720_() instanceof CrossbowItem)) {
            CrossbowItem.m_40887_(shooter.m_9236_(), shooter, hand, shooter.m_21120_(hand), velocity, 1.0F);
        }
        m_5847_();
    }
}
