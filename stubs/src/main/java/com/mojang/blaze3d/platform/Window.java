// Stand-in for Minecraft's Window: its size in pixels.
package com.mojang.blaze3d.platform;

public class Window {
    private final int width;
    private final int height;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** getWidth */
    public int m_85441_() {
        return width;
    }

    /** getHeight */
    public int m_85442_() {
        return height;
    }
}
