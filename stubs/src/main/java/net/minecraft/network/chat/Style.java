// Stand-in for Minecraft's Style: text styling; nothing is drawn here.
package net.minecraft.network.chat;

public class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style();

    /** withItalic */
    public Style m_131136_(Boolean italic) {
        return this;
    }
}
