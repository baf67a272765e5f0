// Stand-in for Minecraft's RenderTarget: a frame buffer of a size; nothing is drawn into it.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
    /** width */
    public int f_83915_;
    /** height */
    public int f_83916_;

    public RenderTarget(int width, int height) {
        f_83915_ = width;
        f_83916_ = height;
    }

    /** clear */
    public void m_83954_(boolean onOsx) {
    }

    /** bindWrite */
    public void m_83947_(boolean setViewport) {
    }

    /** blitToScreen */
    public void m_83957_(int width, int height, boolean disableBlend) {
    }
}
