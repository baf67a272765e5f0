// Stand-in for Minecraft's Screen: a titled screen of a size; nothing is drawn here.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public abstract class Screen {
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;
    protected final Component f_96539_;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }
}
