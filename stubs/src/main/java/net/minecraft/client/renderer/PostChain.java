// Stand-in for Minecraft's PostChain: a post-processing chain read from its JSON, its targets named there.
package net.minecraft.client.renderer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class PostChain implements AutoCloseable {
    private final Map<String, RenderTarget> targets = new LinkedHashMap<>();
    public PostChain(TextureManager textures, ResourceManager resources, RenderTarget screenTarget, ResourceLocation location) throws IOException {
        // Read from the classpath, ignoring the resource manager that Minecraft's reads from.
        var in = PostChain.class.getClassLoader().getResourceAsStream("assets/" + location.m_135827_() + "/" + location.m_135815_());
        if (in == null) throw new java.io.FileNotFoundException(location.toString());
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            if (json.has("targets")) {
                for (JsonElement target : json.getAsJsonArray("targets")) {
                    String name = target.isJsonObject() ? target.getAsJsonObject().get("name").getAsString() : target.getAsString();
                    // Every target gets the screen size; Minecraft's uses a width and height given
                    // in the JSON.
                    targets.put(name, new RenderTarget(screenTarget.f_83915_, screenTarget.f_83916_));
                }
            }
        }
    }

    /** resize */
    public void m_110025_(int width, int height) {
        for (RenderTarget target : targets.values()) {
            target.f_83915_ = width;
            target.f_83916_ = height;
        }
    }

    /** getTempTarget */
    public RenderTarget m_110036_(String name) {
        return targets.get(name);
    }

    /** process */
    public void m_110023_(float partialTick) {
    }

    @Override
    public void close() {
        targets.clear();
    }
}
