// Stand-in for Minecraft's ServerAdvancementManager: advancements read from data/<namespace>/advancements/<path>.json
// on the classpath, with the names of their criteria.
package net.minecraft.server;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    /** getAdvancement: null when no such file ships. */
    public Advancement m_136041_(ResourceLocation id) {
        return advancements.computeIfAbsent(id, key -> {
            String path = "data/" + key.m_135827_() + "/advancements/" + key.m_135815_() + ".json";
            try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) return null;
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                // Only the criterion names are kept, while Minecraft also keeps the parent,
                // display and rewards from the file.
                return new Advancement(new ArrayList<>(json.getAsJsonObject("criteria").keySet()));
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
    }
}
