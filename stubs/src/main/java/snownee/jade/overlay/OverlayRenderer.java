// Stand-in for Jade's OverlayRenderer: the tooltip's current opacity.
package snownee.jade.overlay;

public class OverlayRenderer {
    public static float alpha = 1F;
}
