// Stand-in for Cataclysm's ModItems: the items of Cataclysm that this mod names, registered when Cataclysm loads.
package com.github.L_Ender.cataclysm.init;

import com.github.L_Ender.cataclysm.items.The_Incinerator;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final RegistryObject<Item> THE_INCINERATOR = register("the_incinerator", new The_Incinerator(new Item.Properties()));

    private static RegistryObject<Item> register(String name, Item item) {
        ResourceLocation id = new ResourceLocation("cataclysm", name);
        ForgeRegistries.ITEMS.register(id, item);
        return RegistryObject.create(id, ForgeRegistries.Keys.ITEMS, "cataclysm");
    }
}
