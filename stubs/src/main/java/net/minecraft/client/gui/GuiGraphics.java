// Stand-in for Minecraft's GuiGraphics: what screens draw on; nothing is drawn here.
package net.minecraft.client.gui;

public class GuiGraphics {
    /** blit */
    public void m_280218_(net.minecraft.resources.ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }
}
