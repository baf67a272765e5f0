// Stand-in for Minecraft's NaturalSpawner: only the empty-spawn-block test this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class NaturalSpawner {
    /** isValidEmptySpawnBlock: air without fluid; no block has a shape here, so any other block fills the space. */
    public static boolean m_47056_(Level level, BlockPos pos, BlockState state, FluidState fluid, EntityType<?> type) {
        return state.m_60713_(Blocks.f_50016_) && fluid.m_76178_();
    }
}
