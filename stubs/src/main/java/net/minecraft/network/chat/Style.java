// Stand-in for Minecraft's Style: the formatting codes a text carries.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.ChatFormatting;

public record Style(List<ChatFormatting> formats) {
}
