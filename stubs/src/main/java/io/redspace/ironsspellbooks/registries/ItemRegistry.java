// Stand-in for Iron's ItemRegistry: the items of the spell mod that this mod names, registered when Iron's loads.
package io.redspace.ironsspellbooks.registries;

import io.redspace.ironsspellbooks.item.Scroll;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemRegistry {
    public static final RegistryObject<Item> MITHRIL_INGOT = register("mithril_ingot");
    public static final RegistryObject<Item> MAGEHUNTER = register("magehunter");
    public static final RegistryObject<Item> WANDERING_MAGICIAN_HELMET = register("wandering_magician_helmet");
    public static final RegistryObject<Item> MANUSCRIPT = register("manuscript");
    public static final RegistryObject<Item> LIGHTNING_BOTTLE = register("lightning_bottle");
    public static final RegistryObject<Item> LEGIONNAIRE_FLAMBERGE = register("legionnaire_flamberge");
    public static final RegistryObject<Item> GRAYBEARD_STAFF = register("graybeard_staff");
    public static final RegistryObject<Item> CRYOMANCER_CHESTPLATE = register("cryomancer_chestplate");
    public static final RegistryObject<Item> SCROLL = register("scroll", new Scroll());
    public static final RegistryObject<Item> ARCANE_ESSENCE = register("arcane_essence");

    /**
     * Each item but the scroll is a plain Item here, unlike Iron's, where the staff, the flamberge
     * and the chestplate are staff, sword and armor items.
     */
    private static RegistryObject<Item> register(String name) {
        return register(name, new Item(new Item.Properties()));
    }

    private static RegistryObject<Item> register(String name, Item item) {
        ResourceLocation id = new ResourceLocation("irons_spellbooks", name);
        ForgeRegistries.ITEMS.register(id, item);
        return RegistryObject.create(id, ForgeRegistries.Keys.ITEMS, "irons_spellbooks");
    }
}
