// Stand-in for Minecraft's BlastFurnaceBlock: a blast furnace.
package net.minecraft.world.level.block;

public class BlastFurnaceBlock extends Block {
}
