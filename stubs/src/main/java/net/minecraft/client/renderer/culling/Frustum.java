// Stand-in for Minecraft's Frustum: the camera's view volume; nothing is culled here.
package net.minecraft.client.renderer.culling;

public class Frustum {
}
