// Stand-in for Minecraft's ModelManager: the atlases by location.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

/**
 * Any location gets an empty atlas, made once and kept, unlike Minecraft, which throws for an
 * atlas id it does not know.
 */
public class ModelManager {
    private final Map<ResourceLocation, TextureAtlas> atlases = new HashMap<>();

    /** getAtlas */
    public TextureAtlas m_119428_(ResourceLocation location) {
        return atlases.computeIfAbsent(location, l -> new TextureAtlas());
    }
}
