// Stand-in for Minecraft's Style: the italic flag the mod sets.
package net.minecraft.network.chat;

public record Style(Boolean italic) {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null);

    /** withItalic */
    public Style m_131155_(Boolean italic) {
        return new Style(italic);
    }
}
