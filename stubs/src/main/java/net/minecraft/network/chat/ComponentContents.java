// Stand-in for Minecraft's ComponentContents: what a text holds.
package net.minecraft.network.chat;

public interface ComponentContents {
    /** EMPTY */
    ComponentContents f_237124_ = new ComponentContents() {
    };
}
