// Stand-in for Minecraft's Items: the vanilla items this mod names, in the item registry.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /** FIREWORK_ROCKET */
    public static final Item f_42688_ = new Item(new Item.Properties());
    /** ARROW */
    public static final Item f_42412_ = register("arrow", new ArrowItem(new Item.Properties()));
    /** SPECTRAL_ARROW */
    public static final Item f_42737_ = register("spectral_arrow", new ArrowItem(new Item.Properties()));
    /** the armour piece elite sentries wear on the head */
    public static final Item f_42468_ = register("f_42468_", new Item(new Item.Properties()));

    /** SPLASH_POTION */
    public static final Item f_42739_ = register("splash_potion", new Item(new Item.Properties()));
    /** GOLD_INGOT */
    public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties()));

    static {
        register("firework_rocket", f_42688_);
        // Items that only the mod's data files name, by their registry names.
        for (String name : new String[]{"clock", "ghast_tear", "fermented_spider_eye", "crossbow", "bow"}) {
            register(name, new Item(new Item.Properties()));
        }
    }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
