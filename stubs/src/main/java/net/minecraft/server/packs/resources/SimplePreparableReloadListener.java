// Stand-in for Minecraft's SimplePreparableReloadListener: prepare, then apply what was prepared.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    /** prepare */
    protected abstract T m_5944_(ResourceManager resourceManager, ProfilerFiller profiler);

    /** apply */
    protected abstract void m_5787_(T prepared, ResourceManager resourceManager, ProfilerFiller profiler);

    @Override
    public void reload(ResourceManager resourceManager, ProfilerFiller profiler) {
        // Both steps run at once on the caller; Minecraft prepares off the main thread.
        m_5787_(m_5944_(resourceManager, profiler), resourceManager, profiler);
    }
}
