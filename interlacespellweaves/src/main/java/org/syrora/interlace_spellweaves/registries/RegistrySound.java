/*
 * Registers two sound events under iss_csw through a private helper that uses one name for both
 * the registry entry and the id handed to SoundEvent.m_262824_.
 */
package org.syrora.interlace_spellweaves.registries;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;

public class RegistrySound {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "iss_csw");

    public static void register(IEventBus eventBus) {
        SOUNDS.register(eventBus);
    }

    public static final RegistryObject<SoundEvent> WHISTLE = register("whistle");
    public static final RegistryObject<SoundEvent> NAMELESS_WIZARD_LOOP = register("nameless_wizard_loop");

    /**
     * Overloads register(IEventBus) by parameter type; the fields above can call it since method
     * order does not matter, but SOUNDS must already be set.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(InterlaceSpellWeaves.id(name)));
    }
}
