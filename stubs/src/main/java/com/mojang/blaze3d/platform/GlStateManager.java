// Stand-in for Minecraft's GlStateManager: the blend factors the mod names.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum SourceFactor { SRC_ALPHA, ZERO }

    public enum DestFactor { ONE_MINUS_SRC_ALPHA, ONE }
}
