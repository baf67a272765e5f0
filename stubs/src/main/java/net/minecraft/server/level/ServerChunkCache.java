// Stand-in for Minecraft's ServerChunkCache: a server level's chunk source, holding its chunk map.
package net.minecraft.server.level;

public class ServerChunkCache {
    private final ChunkMap chunkMap = new ChunkMap();

    ChunkMap chunkMap() {
        return chunkMap;
    }
}
