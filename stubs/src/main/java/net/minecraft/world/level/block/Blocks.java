// Stand-in for Minecraft's Blocks: the vanilla blocks this mod names.
package net.minecraft.world.level.block;

public class Blocks {
    /** OAK_LOG */
    public static final Block f_49999_ = new Block();
}
