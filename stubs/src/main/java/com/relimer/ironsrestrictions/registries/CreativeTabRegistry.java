// Stand-in for Iron's Restrictions' CreativeTabRegistry: its tab, registered when Iron's Restrictions loads.
package com.relimer.ironsrestrictions.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

public class CreativeTabRegistry {
    public static final RegistryObject<CreativeModeTab> RESTRICTIONS_TAB = register("restrictions_tab");

    private static RegistryObject<CreativeModeTab> register(String name) {
        ResourceLocation id = new ResourceLocation("irons_restrictions", name);
        ForgeRegistry.of(Registries.f_279569_).register(id, CreativeModeTab.m_257815_().m_257941_(Component.m_237115_("itemGroup.irons_restrictions." + name)).m_257652_());
        return RegistryObject.create(id, Registries.f_279569_, "irons_restrictions");
    }
}
