// Stand-in for Iron's RaycastBuilder: a block trace from start to end; nothing blocks here, so whether blocks are
// checked or not it ends at its end.
package io.redspace.ironsspellbooks.api.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class RaycastBuilder {
    private final Level level;
    private Vec3 start;
    private Vec3 end;

    private RaycastBuilder(Level level) {
        this.level = level;
    }

    public static RaycastBuilder begin(Level level, Entity entity) {
        return new RaycastBuilder(level);
    }

    public RaycastBuilder start(Vec3 start) {
        this.start = start;
        return this;
    }

    public RaycastBuilder end(Vec3 end) {
        this.end = end;
        return this;
    }

    public RaycastBuilder checkForBlocks(boolean checkForBlocks) {
        return this;
    }

    public HitResult build() {
        return Utils.raycastForBlock(level, start, end, ClipContext.Fluid.NONE);
    }
}
