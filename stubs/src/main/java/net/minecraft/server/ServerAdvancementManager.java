// Stand-in for Minecraft's ServerAdvancementManager: the advancements of data/<namespace>/advancements/, with the
// names of their criteria.
package net.minecraft.server;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

public class ServerAdvancementManager implements PreparableReloadListener {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    @Override
    public void reload(ResourceManager resourceManager, ProfilerFiller profiler) {
        advancements.clear();
        for (Map.Entry<ResourceLocation, Resource> file : resourceManager.m_214159_("advancements", l -> l.m_135815_().endsWith(".json")).entrySet()) {
            String path = file.getKey().m_135815_();
            ResourceLocation id = new ResourceLocation(file.getKey().m_135827_(), path.substring("advancements/".length(), path.length() - ".json".length()));
            try (Reader reader = file.getValue().m_215508_()) {
                advancements.put(id, new Advancement(id, JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("criteria").keySet()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** getAdvancement: null when none has the id. */
    public Advancement m_136041_(ResourceLocation id) {
        return advancements.get(id);
    }
}
