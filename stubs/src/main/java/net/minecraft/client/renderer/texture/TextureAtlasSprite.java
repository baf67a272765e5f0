// Stand-in for Minecraft's TextureAtlasSprite: a sprite spanning its whole (never loaded) atlas.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    public TextureAtlasSprite(ResourceLocation name) {
    }

    /** getU0 */
    public float m_118409_() {
        return 0.0F;
    }

    /** getU1 */
    public float m_118410_() {
        return 1.0F;
    }

    /** getV0 */
    public float m_118411_() {
        return 0.0F;
    }

    /** getV1 */
    public float m_118412_() {
        return 1.0F;
    }

    /** wrap: the sprite spans the atlas, so coordinates pass unchanged */
    public VertexConsumer m_118381_(VertexConsumer consumer) {
        return consumer;
    }
}
