// Stand-in for Minecraft's DefaultedVertexConsumer: a vertex consumer with a default colour.
package com.mojang.blaze3d.vertex;

public abstract class DefaultedVertexConsumer implements VertexConsumer {
    /** defaultColorSet */
    protected boolean f_85824_;
    protected int f_85825_ = 255;
    protected int f_85826_ = 255;
    protected int f_85827_ = 255;
    protected int f_85828_ = 255;

    @Override
    public void m_7404_(int r, int g, int b, int a) {
        f_85825_ = r;
        f_85826_ = g;
        f_85827_ = b;
        f_85828_ = a;
        f_85824_ = true;
    }

    @Override
    public void m_141991_() {
        f_85824_ = false;
    }
}
