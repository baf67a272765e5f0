// Stand-in for Minecraft's ProjectileUtil: the weapon hand, a projectile's hit on its way, and its turning.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

public class ProjectileUtil {
    /** getWeaponHoldingHand: the main hand when its item passes, else the off hand. */
    public static InteractionHand getWeaponHoldingHand(LivingEntity shooter, Predicate<Item> weapon) {
        return weapon.test(shooter.m_21205_().m_41720_()) ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
    }

    /** getHitResultOnMoveVector: the first entity the projectile meets on its way by its motion, else a miss there. */
    public static HitResult m_278158_(Projectile projectile, Predicate<Entity> filter) {
        Vec3 to = projectile.m_20182_().m_82549_(projectile.m_20184_());
        EntityHitResult hit = firstEntityOnMove(projectile, filter, 0.3);
        return hit != null ? hit : BlockHitResult.m_82426_(to, Direction.UP, BlockPos.m_274446_(to));
    }

    /** The nearest entity passing the filter whose box, grown by the margin, the projectile's move crosses. */
    static EntityHitResult firstEntityOnMove(Projectile projectile, Predicate<Entity> filter, double margin) {
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(projectile.m_20184_());
        EntityHitResult result = null;
        double best = Double.MAX_VALUE;
        for (Entity entity : projectile.m_9236_().m_45933_(projectile, projectile.m_20191_().m_82369_(projectile.m_20184_()).m_82400_(1.0))) {
            if (!filter.test(entity)) continue;
            var hit = entity.m_20191_().m_82400_(margin).m_82371_(from, to);
            if (hit.isPresent() && from.m_82557_(hit.get()) < best) {
                best = from.m_82557_(hit.get());
                result = new EntityHitResult(entity, hit.get());
            }
        }
        return result;
    }

    /** rotateTowardsMovement: faces its motion. */
    public static void m_37284_(Entity projectile, float rotationSpeed) {
        Vec3 motion = projectile.m_20184_();
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        projectile.m_146922_((float) Math.toDegrees(Math.atan2(motion.f_82479_, motion.f_82481_)));
        projectile.m_146926_((float) Math.toDegrees(Math.atan2(motion.f_82480_, horizontal)));
    }
}
