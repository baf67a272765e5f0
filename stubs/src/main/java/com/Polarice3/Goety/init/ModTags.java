// Stand-in for Goety's ModTags: the item tags this mod names.
package com.Polarice3.Goety.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class ModTags {
    public static class Items {
        public static final TagKey<Item> VINDICATOR_WEAPONS = ItemTags.create(new ResourceLocation("goety", "vindicator_weapons"));
    }
}
