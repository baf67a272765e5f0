// Stand-in for Minecraft's ChunkHolder: a loaded chunk; none is kept here.
package net.minecraft.server.level;

public class ChunkHolder {
}
