// Stand-in for Minecraft's Style: the italic flag the mod sets; nothing is drawn here.
package net.minecraft.network.chat;

public record Style(Boolean italic) {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null);

    /** withItalic */
    public Style m_131155_(Boolean italic) {
        return new Style(italic);
    }

    /** withItalic, as another caller names it: not kept here */
    public Style m_131136_(Boolean italic) {
        return this;
    }
}
