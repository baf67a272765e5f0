// Stand-in for Minecraft's Explosion: it finds the blocks within its radius to blow up and hurts the entities
// within twice its radius, more the closer they stand; then the blocks go. Nothing blocks its sight here.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    public enum BlockInteraction { KEEP, DESTROY, DESTROY_WITH_DECAY }

    /** level */
    private final Level f_46012_;
    private final Entity source;
    private final double x, y, z;
    private final float radius;
    private final BlockInteraction blockInteraction;
    /** toBlow */
    private final ObjectArrayList<BlockPos> f_46020_ = new ObjectArrayList<>();

    /**
     * The fire argument is ignored, so no fire is set, unlike Minecraft, which lights some of the
     * air beside the blown blocks.
     */
    public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction blockInteraction) {
        this.f_46012_ = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.blockInteraction = blockInteraction;
    }

    public void explode() {
        Vec3 center = new Vec3(x, y, z);
        if (blockInteraction != BlockInteraction.KEEP) {
            int r = (int) Math.ceil(radius);
            BlockPos origin = BlockPos.m_274446_(center);
            for (int dx = -r; dx <= r; dx++) {
                for (int dy = -r; dy <= r; dy++) {
                    for (int dz = -r; dz <= r; dz++) {
                        BlockPos pos = origin.m_7918_(dx, dy, dz);
                        if (dx * dx + dy * dy + dz * dz <= radius * radius && !f_46012_.m_8055_(pos).m_60713_(Blocks.f_50016_)) {
                            f_46020_.add(pos);
                        }
                    }
                }
            }
        }
        double reach = radius * 2.0;
        for (Entity entity : f_46012_.m_45933_(source, new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1))) {
            double distance = Math.sqrt(entity.m_20238_(center)) / reach;
            if (distance <= 1.0) {
                double impact = 1.0 - distance;
                // Entities only take damage here; Minecraft also pushes them away from the centre.
                entity.m_6469_(f_46012_.m_269111_().m_269093_(this, source), (float) ((int) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0)));
            }
        }
    }

    /** finalizeExplosion: the blocks blown up become air. */
    public void m_46075_(boolean spawnParticles) {
        for (BlockPos pos : f_46020_) {
            f_46012_.m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
    }
}
