// Stand-in for Iron's Restrictions' ItemRegistry: its manuscript, registered when Iron's Restrictions loads.
package com.relimer.ironsrestrictions.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemRegistry {
    public static final RegistryObject<Item> MANUSCRIPT = register("manuscript");

    private static RegistryObject<Item> register(String name) {
        ResourceLocation id = new ResourceLocation("irons_restrictions", name);
        ForgeRegistries.ITEMS.register(id, new Item(new Item.Properties()));
        return RegistryObject.create(id, ForgeRegistries.Keys.ITEMS, "irons_restrictions");
    }
}
