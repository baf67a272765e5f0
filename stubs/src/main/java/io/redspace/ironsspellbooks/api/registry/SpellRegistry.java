// Stand-in for Iron's SpellRegistry: the spell registry's key and lookup.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public class SpellRegistry {
    public static final ResourceKey<Registry<AbstractSpell>> SPELL_REGISTRY_KEY = ResourceKey.m_135788_(new ResourceLocation("irons_spellbooks", "spells"));

    public static IForgeRegistry<AbstractSpell> REGISTRY() {
        return ForgeRegistry.of(SPELL_REGISTRY_KEY);
    }

    public static AbstractSpell getSpell(ResourceLocation id) {
        return REGISTRY().getValue(id);
    }

    public static AbstractSpell getSpell(String id) {
        return getSpell(new ResourceLocation(id));
    }
}
