// Stand-in for Minecraft's AnvilBlock: an anvil.
package net.minecraft.world.level.block;

public class AnvilBlock extends Block {
}
