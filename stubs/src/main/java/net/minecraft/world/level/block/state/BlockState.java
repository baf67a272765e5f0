// Stand-in for Minecraft's BlockState: a block in a state.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    /** getBlock */
    public Block m_60734_() {
        return block;
    }

    /** is(Block) */
    public boolean m_60713_(Block block) {
        return this.block == block;
    }

    /** getFluidState: no block holds fluid here. */
    public net.minecraft.world.level.material.FluidState m_60819_() {
        return net.minecraft.world.level.material.FluidState.EMPTY;
    }
}
