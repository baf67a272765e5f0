// Stand-in for Iron's Scroll: an item holding one spell in its spell container.
package io.redspace.ironsspellbooks.item;

import net.minecraft.world.item.Item;

public class Scroll extends Item {
    public Scroll() {
        super(new Item.Properties());
    }
}
