// Stand-in for Minecraft's ChunkMap: the entities the server tracks for its clients, by id. The mod reaches its
// non-public members through an accessor mixin, by these names.
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.minecraft.world.entity.Entity;

public class ChunkMap {
    private final Int2ObjectMap<TrackedEntity> entityMap = new Int2ObjectOpenHashMap<>();

    /** addEntity: clients start tracking it. */
    void addEntity(Entity entity) {
        entityMap.putIfAbsent(entity.m_19879_(), new TrackedEntity(entity));
    }

    /** removeEntity */
    void removeEntity(Entity entity) {
        entityMap.remove(entity.m_19879_());
    }

    /** getVisibleChunkIfPresent: chunks are not kept here. */
    private ChunkHolder getVisibleChunkIfPresent(long pos) {
        return null;
    }

    public record TrackedEntity(Entity entity) {
    }
}
