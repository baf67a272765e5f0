// Stand-in for Minecraft's DefaultPlayerSkin: the default skins, picked by the player's UUID.
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
    /** getDefaultSkin */
    public static ResourceLocation m_118627_(UUID uuid) {
        return new ResourceLocation((uuid.hashCode() & 1) == 0 ? "textures/entity/player/wide/steve.png" : "textures/entity/player/slim/alex.png");
    }
}
