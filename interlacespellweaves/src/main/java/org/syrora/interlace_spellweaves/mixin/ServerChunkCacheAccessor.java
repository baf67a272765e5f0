/*
 * Exposes the private chunkMap field of ServerChunkCache through a generated getter, reached by
 * casting a ServerChunkCache to this interface.
 */
package org.syrora.interlace_spellweaves.mixin;

import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerChunkCache;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ServerChunkCache.class)
public interface ServerChunkCacheAccessor {
    @Accessor("chunkMap")
    ChunkMap getChunkMap();
}
