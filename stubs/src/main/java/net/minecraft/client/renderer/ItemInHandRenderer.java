// Stand-in for Minecraft's ItemInHandRenderer: draws nothing here.
package net.minecraft.client.renderer;

public class ItemInHandRenderer {
}
