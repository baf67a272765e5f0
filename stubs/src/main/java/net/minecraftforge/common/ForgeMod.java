// Stand-in for Forge's ForgeMod: the attributes Forge adds that this mod names, registered when Forge loads.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION = register("step_height_addition", new RangedAttribute("forge.stepHeight", 0.0, -512.0, 512.0));
    public static final RegistryObject<Attribute> ENTITY_REACH = register("entity_reach", new RangedAttribute("forge.entity_reach", 3.0, 0.0, 1024.0));

    /**
     * Registers each attribute as soon as this class loads, unlike Forge, which registers them
     * through a DeferredRegister.
     */
    private static RegistryObject<Attribute> register(String name, Attribute attribute) {
        ResourceLocation id = new ResourceLocation("forge", name);
        ForgeRegistries.ATTRIBUTES.register(id, attribute);
        return RegistryObject.create(id, ForgeRegistries.Keys.ATTRIBUTES, "forge");
    }
}
