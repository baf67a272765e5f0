// Stand-in for Goety's ModBlocks: the blocks this mod names.
package com.Polarice3.Goety.common.blocks;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;

public class ModBlocks {
    /**
     * These blocks are never registered in this stub, unlike Goety's, whose suppliers are registry
     * entries.
     */
    private static final Block CURSED_METAL = new Block();
    public static final Supplier<Block> CURSED_METAL_BLOCK = () -> CURSED_METAL;
    private static final Block REINFORCED_REDSTONE = new Block();
    public static final Supplier<Block> REINFORCED_REDSTONE_BLOCK = () -> REINFORCED_REDSTONE;
}
