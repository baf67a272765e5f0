// Stand-in for Minecraft's GrindstoneBlock: a grindstone.
package net.minecraft.world.level.block;

public class GrindstoneBlock extends Block {
}
