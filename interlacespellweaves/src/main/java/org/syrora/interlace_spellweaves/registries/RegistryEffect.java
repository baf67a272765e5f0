/*
 * Queues six mob effects under the iss_csw namespace; nothing is built until register attaches
 * EFFECTS to the mod event bus and registration fires, after which each RegistryObject resolves to
 * its effect. Four entries hand a category and an RGB colour to their constructor, while WANTED
 * and E_EROSION use no-argument constructors.
 */
package org.syrora.interlace_spellweaves.registries;

import io.redspace.ironsspellbooks.effect.MagicMobEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.syrora.interlace_spellweaves.effect.EldritchErosionEffect;
import org.syrora.interlace_spellweaves.effect.IcePlateEffect;
import org.syrora.interlace_spellweaves.effect.LifeTapEffect;
import org.syrora.interlace_spellweaves.effect.SpellEmpowermentEffect;
import org.syrora.interlace_spellweaves.effect.WantedEffect;

public class RegistryEffect {
    /**
     * Declared above the entry fields because static fields initialize in text order; placed after
     * them, the first EFFECTS.register call would meet null.
     */
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "iss_csw");

    public static void register(IEventBus eventBus) {
        EFFECTS.register(eventBus);
    }

    public static final RegistryObject<MobEffect> ICE_PLATE = EFFECTS.register("ice_plate", () -> new IcePlateEffect(MobEffectCategory.BENEFICIAL, 0x9ad3ff));
    public static final RegistryObject<MobEffect> LIFE_TAP = EFFECTS.register("life_tap", () -> new LifeTapEffect(MobEffectCategory.NEUTRAL, 0x8a0303));
    public static final RegistryObject<MobEffect> WANTED = EFFECTS.register("wanted", WantedEffect::new);
    /**
     * A plain MagicMobEffect from Iron's library, with no subclass of this mod behind it.
     */
    public static final RegistryObject<MobEffect> RIME_VEIL = EFFECTS.register("rime_veil", () -> new MagicMobEffect(MobEffectCategory.BENEFICIAL, 0xd6f4ff));
    public static final RegistryObject<MobEffect> SPELL_EMPOWERMENT = EFFECTS.register("spell_empowerment", () -> new SpellEmpowermentEffect(MobEffectCategory.BENEFICIAL, 0x6a4bd6));
    public static final RegistryObject<MobEffect> E_EROSION = EFFECTS.register("eldritch_erosion", EldritchErosionEffect::new);
}
