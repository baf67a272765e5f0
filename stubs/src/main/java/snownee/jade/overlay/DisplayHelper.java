// Stand-in for Jade's DisplayHelper: drawing; nothing is drawn here.
package snownee.jade.overlay;

import net.minecraft.client.gui.GuiGraphics;

public class DisplayHelper {
    public static void drawTexturedModalRect(GuiGraphics guiGraphics, float x, float y, int u, int v, int width, int height, int textureWidth, int textureHeight) {
    }
}
