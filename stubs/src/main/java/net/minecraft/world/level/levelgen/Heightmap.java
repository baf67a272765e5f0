// Stand-in for Minecraft's Heightmap: only its kinds; Level.getHeightmapPos reads the blocks set in a column.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { MOTION_BLOCKING_NO_LEAVES }
}
