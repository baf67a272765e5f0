// Stand-in for Minecraft's ItemRenderer: draws nothing here.
package net.minecraft.client.renderer.entity;

public class ItemRenderer {
}
