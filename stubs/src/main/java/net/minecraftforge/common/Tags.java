// Stand-in for Forge's Tags: the item tags this mod names.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class Tags {
    /**
     * Only two tags are listed here, whereas Forge's Tags.Items names many more.
     */
    public static class Items {
        public static final TagKey<Item> DUSTS_REDSTONE = ItemTags.create(new ResourceLocation("forge", "dusts/redstone"));
        public static final TagKey<Item> STORAGE_BLOCKS_REDSTONE = ItemTags.create(new ResourceLocation("forge", "storage_blocks/redstone"));
    }
}
