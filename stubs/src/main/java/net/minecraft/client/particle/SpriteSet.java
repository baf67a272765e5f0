// Stand-in for Minecraft's SpriteSet: a particle type's sprites.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface SpriteSet {
    /** get, by age */
    TextureAtlasSprite m_5819_(int age, int lifetime);
}
