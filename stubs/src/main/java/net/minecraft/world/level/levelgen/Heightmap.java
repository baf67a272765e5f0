// Stand-in for Minecraft's Heightmap: only its kinds; Level.getHeightmapPos reads the blocks set in a column.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { WORLD_SURFACE, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES, OCEAN_FLOOR }
}
