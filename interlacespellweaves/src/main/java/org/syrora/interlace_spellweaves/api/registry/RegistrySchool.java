/*
 * Registers one spell school, fusion, in the school registry from Iron's Spellbooks under the
 * iss_csw namespace. The school is tied to the FUSION_FOCUS tag, a light purple name from
 * school.iss_csw.fusion, the mod's fusion_spell_power attribute, the library's SPELL_RESIST
 * attribute, its EVOCATION_CAST sound, and a key named iss_csw:fusion_magic in
 * Registries.f_268580_.
 */
package org.syrora.interlace_spellweaves.api.registry;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.registries.SoundRegistry;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.syrora.interlace_spellweaves.InterlaceSpellWeaves;
import org.syrora.interlace_spellweaves.util.ModTags;

public class RegistrySchool {
    public static final DeferredRegister<SchoolType> SCHOOLS = DeferredRegister.create(SchoolRegistry.SCHOOL_REGISTRY_KEY, "iss_csw");

    public static void register(IEventBus eventBus) {
        SCHOOLS.register(eventBus);
    }

    /** One shared instance: callers compare it with ==. */
    public static final ResourceLocation FUSION_RESOURCE = InterlaceSpellWeaves.id("fusion");

    /**
     * The RegistryObject F_SPELL_POWER is passed to SchoolType as it is, not resolved with get,
     * when the supplier runs.
     */
    public static final RegistryObject<SchoolType> FUSION = SCHOOLS.register("fusion", () -> new SchoolType(FUSION_RESOURCE, ModTags.FUSION_FOCUS,
            Component.m_237115_("school.iss_csw.fusion").m_130940_(ChatFormatting.LIGHT_PURPLE), RegistryAttribute.F_SPELL_POWER,
            AttributeRegistry.SPELL_RESIST, SoundRegistry.EVOCATION_CAST, ResourceKey.m_135785_(Registries.f_268580_, InterlaceSpellWeaves.id("fusion_magic"))));
}
