// Stand-in for Iron's SoundRegistry: the sounds this mod names, registered when Iron's loads.
package io.redspace.ironsspellbooks.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SoundRegistry {
    public static final RegistryObject<SoundEvent> EVOCATION_CAST = register("cast.generic.evocation");
    public static final RegistryObject<SoundEvent> ROOT_EMERGE = register("spell.root.emerge");

    public static final RegistryObject<SoundEvent> EARTHQUAKE_IMPACT = register("spell.earthquake.impact");
    public static final RegistryObject<SoundEvent> ICE_IMPACT = register("spell.icicle.impact");

    /**
     * Registers straight into the Forge registry as the class loads, while Iron's queues its
     * sounds on a deferred register.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        ResourceLocation id = new ResourceLocation("irons_spellbooks", name);
        ForgeRegistries.SOUND_EVENTS.register(id, SoundEvent.m_262824_(id));
        return RegistryObject.create(id, ForgeRegistries.Keys.SOUND_EVENTS, "irons_spellbooks");
    }

    public static final RegistryObject<SoundEvent> EARTHQUAKE_LOOP = register("spell.earthquake.loop");

    public static final RegistryObject<SoundEvent> SHOCKWAVE_CAST = register("spell.shockwave.cast");

    public static final RegistryObject<SoundEvent> KEEPER_STEP = register("entity.keeper.step");

    public static final RegistryObject<SoundEvent> KEEPER_SWORD_IMPACT = register("entity.keeper.sword_impact");
}
