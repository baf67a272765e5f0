// Stand-in for Iron's Utils: number text, random vectors, ray traces (levels here have no blocks, so a block trace
// always misses and every line of sight is clear) and vector interpolation.
package io.redspace.ironsspellbooks.api.util;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.util.RandomSource;

public class Utils {
    public static String stringTruncation(double value, int decimals) {
        return String.format(Locale.ROOT, "%." + decimals + "f", value);
    }

    public static String timeFromTicks(float ticks, int decimals) {
        return stringTruncation(ticks / 20f, decimals) + "s";
    }

    public static Vec3 getRandomVec3(double range) {
        java.util.concurrent.ThreadLocalRandom random = java.util.concurrent.ThreadLocalRandom.current();
        return new Vec3(random.nextDouble(-range, range), random.nextDouble(-range, range), random.nextDouble(-range, range));
    }

    public static BlockHitResult raycastForBlock(Level level, Vec3 start, Vec3 end, ClipContext.Fluid fluid) {
        return BlockHitResult.m_82426_(end, Direction.UP, new BlockPos((int) Math.floor(end.x), (int) Math.floor(end.y), (int) Math.floor(end.z)));
    }

    public static boolean hasLineOfSight(Level level, Vec3 start, Vec3 end, boolean checkForBlocks) {
        return true;
    }

    /** The nearest pickable entity along the origin's look within the distance, or a block miss at its end. */
    public static HitResult raycastForEntity(Level level, Entity origin, float distance, boolean checkForBlocks) {
        Vec3 start = origin.m_146892_();
        Vec3 end = start.m_82549_(origin.m_20154_().m_82490_(distance));
        HitResult result = raycastForBlock(level, start, end, ClipContext.Fluid.NONE);
        double best = Double.MAX_VALUE;
        for (Entity entity : level.getAllEntities()) {
            if (entity == origin || !entity.m_6084_() || !entity.m_6097_()) continue;
            var hit = entity.m_20191_().m_82400_(0.3).m_82371_(start, end);
            if (hit.isPresent() && start.m_82557_(hit.get()) < best) {
                best = start.m_82557_(hit.get());
                result = new EntityHitResult(entity, hit.get());
            }
        }
        return result;
    }

    /** Spherical interpolation between two unit vectors. */
    public static Vec3 slerp(double t, Vec3 start, Vec3 end) {
        double dot = Math.max(-1.0, Math.min(1.0, start.m_82526_(end)));
        double theta = Math.acos(dot) * t;
        Vec3 relative = end.m_82546_(start.m_82490_(dot)).m_82541_();
        return start.m_82490_(Math.cos(theta)).m_82549_(relative.m_82490_(Math.sin(theta)));
    }

    public static final RandomSource random = RandomSource.m_216327_();

    /** The ground within the given blocks of the position; levels here have no blocks, so it stays where it is. */
    public static Vec3 moveToRelativeGroundLevel(Level level, Vec3 start, int maxSteps) {
        return start;
    }

    /** An entity hit where the line from start to end meets the entity's box grown by the inflation, else a miss. */
    public static HitResult checkEntityIntersecting(Entity entity, Vec3 start, Vec3 end, float inflation) {
        var hit = entity.m_20191_().m_82400_(inflation).m_82371_(start, end);
        return hit.<HitResult>map(location -> new EntityHitResult(entity, location))
                .orElseGet(() -> BlockHitResult.m_82426_(end, Direction.UP, BlockPos.m_274446_(end)));
    }

    /** A block thrown up by a tremor: nothing is drawn here. */
    public static void createTremorBlock(Level level, BlockPos pos, float impulseStrength) {
    }

    public static boolean hasLineOfSight(Level level, Entity start, Entity target, boolean checkForBlocks) {
        return hasLineOfSight(level, start.m_146892_(), target.m_146892_(), checkForBlocks);
    }

    /** Breaks the blocks a mob suffocates in: there are no solid blocks here. */
    public static void doMobBreakSuffocatingBlocks(net.minecraft.world.entity.LivingEntity entity) {
    }
}
