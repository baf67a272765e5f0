// Stand-in for Minecraft's Items: the vanilla items this mod names.
package net.minecraft.world.item;

public class Items {
    /** FIREWORK_ROCKET */
    public static final Item f_42688_ = new Item(new Item.Properties());
}
