// Stand-in for Minecraft's Style: the formatting codes a text carries.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public record Style(List<ChatFormatting> formats) {
    /** EMPTY */
    public static final Style f_131099_ = new Style(List.of());

    /** withBold */
    public Style m_131136_(Boolean bold) {
        return bold ? with(ChatFormatting.BOLD) : this;
    }

    /** withColor */
    public Style m_131140_(ChatFormatting color) {
        return with(color);
    }

    private Style with(ChatFormatting format) {
        List<ChatFormatting> list = new ArrayList<>(formats);
        list.add(format);
        return new Style(list);
    }
}
