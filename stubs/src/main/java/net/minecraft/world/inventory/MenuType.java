// Stand-in for Minecraft's MenuType (with Forge's IContainerFactory): a kind of menu (how a client builds it is not kept).
package net.minecraft.world.inventory;

import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    public MenuType(IContainerFactory<T> factory) {
    }
}
