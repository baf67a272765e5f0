// Stand-in for Cataclysm's ModSounds: the sounds of Cataclysm that this mod names, registered when Cataclysm loads.
package com.github.L_Ender.cataclysm.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final RegistryObject<SoundEvent> STRONGSWING = register("strongswing");

    private static RegistryObject<SoundEvent> register(String name) {
        ResourceLocation id = new ResourceLocation("cataclysm", name);
        ForgeRegistries.SOUND_EVENTS.register(id, SoundEvent.m_262824_(id));
        return RegistryObject.create(id, ForgeRegistries.Keys.SOUND_EVENTS, "cataclysm");
    }
}
