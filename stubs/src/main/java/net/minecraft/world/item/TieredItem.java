// Stand-in for Minecraft's TieredItem: an item of a tool material.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Tier tier, Properties properties) {
        super(properties);
    }
}
