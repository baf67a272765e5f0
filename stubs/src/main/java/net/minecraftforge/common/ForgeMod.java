// Stand-in for Forge's ForgeMod: the attributes Forge adds that this mod names; not given to any entity here.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    public static final RegistryObject<Attribute> ENTITY_REACH = register("entity_reach", 3.0);

    private static RegistryObject<Attribute> register(String name, double defaultValue) {
        ResourceLocation id = new ResourceLocation("forge", name);
        ForgeRegistries.ATTRIBUTES.register(id, new RangedAttribute("forge." + name, defaultValue, 0.0, 1024.0));
        return RegistryObject.create(id, ForgeRegistries.Keys.ATTRIBUTES, "forge");
    }
}
