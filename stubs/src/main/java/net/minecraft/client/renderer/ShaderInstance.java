// Stand-in for Minecraft's ShaderInstance: a shader program, never loaded here.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
