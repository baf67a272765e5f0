// Stand-in for Minecraft's Blocks: the vanilla blocks this mod names.
package net.minecraft.world.level.block;

public class Blocks {
    /** OAK_LOG */
    public static final Block f_49999_ = new Block();
    /** AIR */
    public static final Block f_50016_ = new Block();
    /** IRON_BLOCK */
    public static final Block f_50075_ = new Block();
    /** ANVIL */
    public static final Block f_50322_ = new AnvilBlock();
    /** BLAST_FURNACE */
    public static final Block f_50620_ = new BlastFurnaceBlock();
    /** GRINDSTONE */
    public static final Block f_50623_ = new GrindstoneBlock();
    /** ENCHANTING_TABLE */
    public static final Block f_50201_ = new Block(net.minecraft.world.level.block.state.BlockBehaviour.Properties.m_284310_().m_60978_(5.0F));
    /** STONE */
    public static final Block f_50069_ = new Block(net.minecraft.world.level.block.state.BlockBehaviour.Properties.m_284310_().m_60978_(1.5F));
}
