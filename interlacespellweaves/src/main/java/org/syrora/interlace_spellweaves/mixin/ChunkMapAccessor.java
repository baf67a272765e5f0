/*
 * Exposes ChunkMap's private addEntity and getVisibleChunkIfPresent methods and its entityMap
 * field; callers cast a ChunkMap to this interface to reach them. The map's values are typed as
 * Object.
 */
package org.syrora.interlace_spellweaves.mixin;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraft.server.level.ChunkHolder;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ChunkMap.class)
public interface ChunkMapAccessor {

    @Invoker("addEntity")
    void invokeAddEntity(Entity entity);

    @Invoker("getVisibleChunkIfPresent")
    ChunkHolder invokeGetVisibleChunkIfPresent(long chunkPos);

    @Accessor("entityMap")
    Int2ObjectMap<Object> getEntityMap();
}
