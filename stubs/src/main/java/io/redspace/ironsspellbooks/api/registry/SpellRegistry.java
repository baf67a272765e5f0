// Stand-in for Iron's SpellRegistry: the spell registry's key and lookup.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastType;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

public class SpellRegistry {
    public static final ResourceKey<Registry<AbstractSpell>> SPELL_REGISTRY_KEY = ResourceKey.m_135788_(new ResourceLocation("irons_spellbooks", "spells"));

    public static IForgeRegistry<AbstractSpell> REGISTRY() {
        return ForgeRegistry.of(SPELL_REGISTRY_KEY);
    }

    /**
     * An unknown id gives whatever the registry lookup returns here, while Iron's getSpell falls
     * back to its none spell.
     */
    public static AbstractSpell getSpell(ResourceLocation id) {
        return REGISTRY().getValue(id);
    }

    public static final RegistryObject<AbstractSpell> SHOCKWAVE_SPELL = register("shockwave", SchoolRegistry.LIGHTNING_RESOURCE);
    public static final RegistryObject<AbstractSpell> HASTE_SPELL = register("haste", SchoolRegistry.HOLY_RESOURCE);
    public static final RegistryObject<AbstractSpell> BLOOD_SLASH_SPELL = register("blood_slash", SchoolRegistry.BLOOD_RESOURCE);

    /** One of Iron's own spells, registered when Iron's loads; only its identity and damage source are used here. */
    private static RegistryObject<AbstractSpell> register(String name, ResourceLocation school) {
        ResourceLocation id = new ResourceLocation("irons_spellbooks", name);
        REGISTRY().register(id, new AbstractSpell() {
            @Override
            public ResourceLocation getSpellResource() {
                return id;
            }

            @Override
            public DefaultConfig getDefaultConfig() {
                return new DefaultConfig().setSchoolResource(school).build();
            }

            @Override
            public CastType getCastType() {
                return CastType.INSTANT;
            }
        });
        return RegistryObject.create(id, SPELL_REGISTRY_KEY, "irons_spellbooks");
    }

    public static AbstractSpell getSpell(String id) {
        return getSpell(new ResourceLocation(id));
    }

    /** Iron's spells this mod names: plain instant spells with their power; their own effects are not stood in. */
    public static final RegistryObject<AbstractSpell> MAGIC_ARROW_SPELL = register("magic_arrow", SchoolRegistry.ENDER_RESOURCE, 6, 1);
    public static final RegistryObject<AbstractSpell> FIRECRACKER_SPELL = register("firecracker", SchoolRegistry.EVOCATION_RESOURCE, 5, 1);
    public static final RegistryObject<AbstractSpell> ICICLE_SPELL = register("icicle", SchoolRegistry.ICE_RESOURCE, 6, 2);
    public static final RegistryObject<AbstractSpell> FROST_STEP_SPELL = register("frost_step", SchoolRegistry.ICE_RESOURCE, 4, 1);
    public static final RegistryObject<AbstractSpell> ARROW_VOLLEY_SPELL = register("arrow_volley", SchoolRegistry.ENDER_RESOURCE, 4, 1);
    public static final RegistryObject<AbstractSpell> FIREFLY_SWARM_SPELL = register("firefly_swarm", SchoolRegistry.NATURE_RESOURCE, 4, 1);
    public static final RegistryObject<AbstractSpell> LOB_CREEPER_SPELL = register("lob_creeper", SchoolRegistry.EVOCATION_RESOURCE, 8, 1);

    public static final RegistryObject<AbstractSpell> FLAMING_STRIKE_SPELL = register("flaming_strike", SchoolRegistry.FIRE_RESOURCE, 5, 1);
    public static final RegistryObject<AbstractSpell> THROW_SPELL = register(new io.redspace.ironsspellbooks.spells.evocation.ThrowSpell());

    private static RegistryObject<AbstractSpell> register(AbstractSpell spell) {
        REGISTRY().register(spell.getSpellResource(), spell);
        return RegistryObject.create(spell.getSpellResource(), SPELL_REGISTRY_KEY, "irons_spellbooks");
    }

    /**
     * baseManaCost and manaCostPerLevel stay 0, so these spells cost no mana here, while Iron's
     * own versions of them do.
     */
    private static RegistryObject<AbstractSpell> register(String name, ResourceLocation school, int basePower, int powerPerLevel) {
        ResourceLocation id = new ResourceLocation("irons_spellbooks", name);
        DefaultConfig config = new DefaultConfig().setSchoolResource(school).setMaxLevel(10);
        REGISTRY().register(id, new AbstractSpell() {
            {
                baseSpellPower = basePower;
                spellPowerPerLevel = powerPerLevel;
            }

            @Override
            public ResourceLocation getSpellResource() {
                return id;
            }

            @Override
            public DefaultConfig getDefaultConfig() {
                return config;
            }

            @Override
            public CastType getCastType() {
                return CastType.INSTANT;
            }
        });
        return RegistryObject.create(id, SPELL_REGISTRY_KEY, "irons_spellbooks");
    }
}
