// Stand-in for Minecraft's Style: the formatting codes a text carries; nothing is drawn here.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.ChatFormatting;

public record Style(List<ChatFormatting> formats) {
    /** EMPTY */
    public static final Style f_131099_ = new Style(List.of());

    /** withItalic: italics are not kept here. */
    public Style m_131136_(Boolean italic) {
        return this;
    }

    /** withItalic, as another caller names it: not kept here either. */
    public Style m_131155_(Boolean italic) {
        return this;
    }

    /** withColor */
    public Style m_131140_(ChatFormatting color) {
        List<ChatFormatting> list = new java.util.ArrayList<>(formats);
        list.add(color);
        return new Style(list);
    }
}
