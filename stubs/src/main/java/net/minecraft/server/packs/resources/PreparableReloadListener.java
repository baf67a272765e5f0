// Stand-in for Minecraft's PreparableReloadListener: reloaded from the data files, on the calling thread.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public interface PreparableReloadListener {
    void reload(ResourceManager resourceManager, ProfilerFiller profiler);
}
