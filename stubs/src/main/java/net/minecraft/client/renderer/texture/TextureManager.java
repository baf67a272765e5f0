// Stand-in for Minecraft's TextureManager: no texture is loaded here.
package net.minecraft.client.renderer.texture;

public class TextureManager {
}
